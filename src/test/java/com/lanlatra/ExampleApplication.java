/*
 * Test application that supplies the UserService and AccessDecisionHandler the security
 * configuration needs, along with one protected and one public endpoint for the MockMvc tests.
 */
package com.lanlatra;

import com.lanlatra.security.authentication.password.PasswordUtil;
import com.lanlatra.security.authentication.user.UserService;
import com.lanlatra.security.authorization.AccessDecisionHandler;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例应用：调用方提供用户、访问规则与两个接口
 */
@SpringBootApplication
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * 三个用户，密码均为123456：admin可访问/protected，guest不可，expired的密码已过期
     */
    @Bean
    public UserService userService() {
        // The stored password is the MD5 hex of 123456 with an {MD5} encoder id in front, while
        // the tests submit the plain 123456.
        String password = "{MD5}" + PasswordUtil.encodeMD5Password("123456");
        return account -> switch (account) {
            case "admin" -> User.withUsername(account).password(password).authorities("/protected").build();
            case "guest" -> User.withUsername(account).password(password).authorities("/other").build();
            // credentialsExpired makes the login fail even with the right password;
            // SecurityConfigTest expects code 402 for this account.
            case "expired" -> User.withUsername(account).password(password).authorities("/protected").credentialsExpired(true).build();
            default -> throw new UsernameNotFoundException(account);
        };
    }

    /**
     * 用户的某个权限与请求路径相同时允许访问
     */
    @Bean
    public AccessDecisionHandler accessDecisionHandler() {
        // The whole request URI, without its query string, must equal an authority exactly. So
        // admin's "/protected" opens /protected, and guest's "/other" does not.
        return (authentication, request) -> authentication.get().getAuthorities().stream()
                .anyMatch(authority -> request.getRequestURI().equals(authority.getAuthority()));
    }

    @GetMapping("/protected")
    public String protectedPage() {
        return "protected page";
    }

    /**
     * The access test reaches this endpoint without logging in, so it falls under the configured
     * open URLs.
     */
    @GetMapping("/public/hello")
    public String publicPage() {
        return "public page";
    }
}
