/*
 * Turns a reference text of the form "book:chapter:verses" into one value through Ari.encode,
 * keeping only the first verse number of any range or list. Null input, or text that does not
 * split into exactly three colon parts, yields 0. A part that is not a number after normalising
 * makes Integer.parseInt throw NumberFormatException.
 */
package com.selravel.utils;

import com.selravel.velberia.model.Ari;

public class VodUtils {
    public static int getAriBYIndex(final String index) {
        int result = 0;
        // 处理index 为size为3的结果：index的格式 为:"1:1:3-4,7"标准格式，但是不是所有的都是按标准格式，标出有几个数据*和-和,。（这里都要进行处理）
        if (index != null) {
            // 将前缀a去掉，毕竟保持统一
            // 将出现尖角线字符改为”-“
            // *---1
            // a5:32*7-9a为a5:32:7-9
            String newIndex = index.replace("–", "-").replace("a", "").replace("*", "1");
            String[] indexs = newIndex.split(":");
            if (indexs.length == 3) {
                // In a comma list the first entry wins, cut at a hyphen if it has one, so
                // "25:1:5,6-13" and "38:2-6,9" take verses 5 and 2.
                if (indexs[2].contains(",")) {// 包含，逗号
                    String[] indexss = indexs[2].split(",");
                    if (indexss[0].contains("-")) {// 有-这种情况A5:38:2-6,9
                        String[] indexsss = indexss[0].split("-");
                        result = Ari.encode(Integer.parseInt(indexs[0]), Integer.parseInt(indexs[1]), Integer.parseInt(indexsss[0]));
                    } else if (indexss[1].contains("-")) {// a25:1:5,6-13
                        String[] indexsss = indexss[1].split("-");
                        result = Ari.encode(Integer.parseInt(indexs[0]), Integer.parseInt(indexs[1]), Integer.parseInt(indexss[0]));
                    } else {
                        result = Ari.encode(Integer.parseInt(indexs[0]), Integer.parseInt(indexs[1]),
                                Integer.parseInt(indexss[0]));
                    }
                } else if (indexs[2].contains("-")) {// 1-7
                    String[] indexss = indexs[2].split("-");
                    result = Ari.encode(Integer.parseInt(indexs[0]), Integer.parseInt(indexs[1]), Integer.parseInt(indexss[0]));
                } else {
                    result = Ari.encode(Integer.parseInt(indexs[0]), Integer.parseInt(indexs[1]),
                            Integer.parseInt(indexs[2]));
                }
            }

        }
        return result;
    }


}
