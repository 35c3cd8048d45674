/*
 * Holds one fisheye split setting: the split direction, the output width and height as two-byte
 * arrays, a switch mode and a two-byte argument. The width and height arrays are read and written
 * as ints only through the get/set pairs, which pass them to G. Equality and hashing compare array
 * contents rather than array identity.
 */
package com.lib.sdk.struct;

import com.basic.G;

import java.util.Arrays;
import java.util.Objects;

public class SDK_TwoLensesInOne extends SDK_FishEyeFrame {

    public byte                       st_0_spliceDirection;	// 鱼眼画面的分割方向

    public byte[]                     st_1_width = new byte[2];		// 输出源视频流的宽
    public byte[]                     st_2_height = new byte[2];		// 输出源视频流的高

    public byte                       st_3_switchType;			// 切换模式
    public byte[]                     st_4_args = new byte[2]; 		// 参数值

    /**
     * Only the five fields declared in this class are compared, and the arrays are compared byte
     * by byte, so two separate arrays with the same bytes count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        SDK_TwoLensesInOne that = (SDK_TwoLensesInOne) o;
        return st_0_spliceDirection == that.st_0_spliceDirection &&
                st_3_switchType == that.st_3_switchType &&
                Arrays.equals(st_1_width, that.st_1_width) &&
                Arrays.equals(st_2_height, that.st_2_height) &&
                Arrays.equals(st_4_args, that.st_4_args);
    }

    public int getHeight() {
		return G.ToShort(st_2_height, 0);
	}

	public int getWidth() {
		return G.ToShort(st_1_width, 0);
	}

    /**
     * Hashes the same five fields that equals compares, and hashes the arrays by their contents,
     * so any two equal instances get the same hash.
     */
    @Override
    public int hashCode() {
        int result = Objects.hash(st_0_spliceDirection);
        result = 31 * result + Arrays.hashCode(st_1_width);
        result = 31 * result + Arrays.hashCode(st_2_height);
        result = 31 * result + Objects.hash(st_3_switchType);
        result = 31 * result + Arrays.hashCode(st_4_args);
        return result;
    }

    public void setHeight(int iHeight) {
        G.SetValue(st_2_height, iHeight);
    }

    public void setWidth(int iWidth) {
        G.SetValue(st_1_width, iWidth);
    }
}
