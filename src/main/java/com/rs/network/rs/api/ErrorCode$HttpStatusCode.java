package com.rs.network.rs.api;

/**
 * http状态码
 */
public interface ErrorCode$HttpStatusCode {
    /**
     * Each name repeats its number, so a constant's value must keep matching its name.
     */
    int HTTP_200 = 200; //	操作（例如：下载）成功
    int HTTP_400 = 400; //	应答错误
    int HTTP_401 = 401; //	登录失败
    int HTTP_403 = 403;
    int HTTP_404 = 404; //	未找到资源错误
    int HTTP_500 = 500; //	内部出错
    int HTTP_501 = 501; //	功能未实现

}
