/*
 * Writes an R result as a JSON body with fastjson2. An IOException from the writer is rethrown as
 * UncheckedIOException, so handlers need not declare it.
 */
package com.lanlatra.security.util;

import com.alibaba.fastjson2.JSON;
import com.lanlatra.common.result.R;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.UncheckedIOException;

public class HandlerUtil {

    /**
     * 以JSON格式输出结果
     *
     * @param response 响应对象
     * @param result   结果
     */
    public static void responseJson(HttpServletResponse response, R result) {
        // The content type is set before getWriter, because a servlet writer's charset is fixed
        // once the writer is obtained.
        response.setContentType("application/json;charset=UTF-8");
        try {
            response.getWriter().write(JSON.toJSONString(result));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
