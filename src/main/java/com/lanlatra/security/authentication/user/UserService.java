/*
 * Single lookup that turns an account name into Spring Security UserDetails.
 */
package com.lanlatra.security.authentication.user;

import org.springframework.security.core.userdetails.UserDetails;

public interface UserService {

    /**
     * 加载用户信息
     *
     * @param account 用户名
     * @return 用户信息
     */
    UserDetails loadUserByUsername(String account);
}
