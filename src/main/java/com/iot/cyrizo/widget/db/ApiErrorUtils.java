/*
 * Maps a Volley error to a fixed user-facing message chosen by its subclass, and returns the
 * error's own message for any other type.
 */
package com.iot.cyrizo.widget.db;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class ApiErrorUtils {

    public static String getErrorMessage(VolleyError error) {
        // Order matters: NoConnectionError is a NetworkError subclass in Volley, so it has to be
        // tested before the NetworkError branch.
        if (error instanceof TimeoutError || error instanceof NoConnectionError)
            return "Lỗi kết nối, Vui lòng kiểm tra mạng và thử lại";
        else if (error instanceof AuthFailureError)
            return "Lỗi xác thực";
        else if (error instanceof ServerError)
            return "Lỗi máy chủ";
        else if (error instanceof NetworkError)
            return "Lỗi mạng";
        else if (error instanceof ParseError)
            return "Lỗi xử lý dữ liệu";
        else
            return error.getMessage();
   }


}
