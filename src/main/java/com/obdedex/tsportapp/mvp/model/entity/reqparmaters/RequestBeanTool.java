/*
 * Converts a request-parameter object into a URL-encoded form body by reading, through reflection,
 * the fields its own runtime class declares. obj2FormStr accepts only BaseReqParam instances and
 * passes the declared fields to getFieldValuePairByClz. That method skips null values, empty
 * strings, int or long values of -1 or below, and serialVersionUID. It JSON-encodes List fields
 * with Gson and joins the name=value pairs with '&'.
 */
package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

import log.util.LogUtils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

/**
 * <pre>
 * 注:model层对象转post请求为from表单字符串（RequestBody）的工具类
 * 本工具类增加了对非空字符串的判断（Integer|int|Long|long类型则要求大于-1）
 * 同时略过了serialVersionUID字段
 * </pre>
 */
public class RequestBeanTool {

    /*** model实体类的常量Field，不能设置值 */
    private static final String filter_key1 = "serialVersionUID";

    /**
     * 功能描述：数据请求对象转为字符串
     *
     * @param ob     范型对象，要求是BaseReqParam的子类
     * @return 拼接好的表单字符串
     */
    public static String obj2FormStr(Object ob) {
        //1.第一步通过反射处理机制，来获取该对象的根据clazz数组或方法
        Class clazz;
        Field[] declaredFields;
        // A null object or one that is not a BaseReqParam yields an empty string instead of an
        // exception.
        if (ob != null && ob instanceof BaseReqParam) {
            clazz = ob.getClass();
            declaredFields = clazz.getDeclaredFields();
            // getDeclaredFields returns only the fields of the runtime class, so fields declared
            // in BaseReqParam or any other superclass never appear in the output.
            return getFieldValuePairByClz(declaredFields, ob);
        } else {
            return "";
        }
    }

    /**
     * 将有效字段拼接为 name=value 形式、以&分隔的表单字符串
     */
    private static String getFieldValuePairByClz(Field[] declaredFields, Object reqParamObj) {
        StringBuffer   ret       = new StringBuffer("");

        if(null!=declaredFields&&declaredFields.length!=0&&reqParamObj!=null){
            for (Field field : declaredFields) {
                // 强制打开权限
                field.setAccessible(true);
                try {
                    // A field is written only if it passes all four checks. For example,
                    // pageSize=-1 is dropped while pageSize=0 is kept.
                    if (field.get(reqParamObj) != null && !"".equals(field.get(reqParamObj))
                            && !((field.getType() == Integer.class || field.getType() == int.class) && Integer.valueOf(field.get(reqParamObj).toString()) <= -1)
                            && !((field.getType() == Long.class || field.getType() == long.class) && Long.valueOf(field.get(reqParamObj).toString()) <= -1) //整型值小于0的不拼进去
                            && !filter_key1.equals(field.getName())) { //排除过滤的属性
                        ret.append(field.getName()).append("=");

                        // Only a field declared exactly as List takes the JSON path; an
                        // ArrayList-typed field falls through to String.valueOf. For example,
                        // ["a","b"] is written as %5B%22a%22%2C%22b%22%5D.
                        if(field.getType()==List.class){
                            //处理集合类型
                                String listJson = new Gson().toJson(field.get(reqParamObj));
                            ret.append(URLEncoder.encode(listJson, "utf-8"));
                        }else{
                            ret.append(URLEncoder.encode(String.valueOf(field.get(reqParamObj)), "utf-8"));
                        }

                        ret.append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch(NumberFormatException e){
                    e.printStackTrace();
                }
            }

            if(ret.length()==0){
                return "";
            }
            else {
                LogUtils.print("接口参数:"+ret.toString()+";入参对象类名:"+reqParamObj.getClass().getSimpleName());
                // Drops the '&' left after the last pair, so "a=1&b=2&" becomes "a=1&b=2".
                return ret.substring(0, ret.length() - 1).toString();
            }
        }else{
            // Reached when the field array is null or empty or the object is null, giving "".
            return ret.toString();
        }
    }
}
