/*
 * Keeps the Spring application context in a static field once Spring creates this component, so
 * objects built outside Spring can look beans up by type.
 */
package com.lanlatra.common.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 保存Spring上下文，供非Spring管理的对象获取Bean
 */
@Component
public class SpringUtil implements ApplicationContextAware {
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(final ApplicationContext applicationContext) {
        SpringUtil.applicationContext = applicationContext;
    }

    /**
     * 获取指定类型的Bean
     *
     * @param clazz Bean类型
     * @return Bean对象
     */
    public static <T> T getBean(Class<T> clazz) {
        // The static field stays null until Spring has called setApplicationContext, so a lookup
        // made before then cannot succeed.
        return applicationContext.getBean(clazz);
    }
}
