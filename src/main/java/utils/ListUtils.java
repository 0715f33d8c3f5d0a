/*
 * Collection helpers that treat null as an empty collection of size 0.
 */
package utils;

import java.util.Collection;

public class ListUtils {
    /**判空处理
     */
    public static <E> boolean isListEmpty(Collection<E> list){
        return list==null || list.size()==0;
    }

    /**
     * 获取集合的size，null处理
     */
    public static <E> int getListSize(Collection<E> list){
        return list==null || list.size()==0?0: list.size();
    }
}
