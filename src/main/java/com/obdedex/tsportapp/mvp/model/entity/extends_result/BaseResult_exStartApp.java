/*
 * Startup response that extends BaseResult<User>, so it carries the user payload plus app-wide
 * settings. It adds a release flag, an object-storage endpoint and bucket, an access key id and
 * secret, a media service URL and a file URL prefix. Every added member is a plain getter or
 * setter with no checks.
 */
package com.obdedex.tsportapp.mvp.model.entity.extends_result;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;

public class BaseResult_exStartApp extends BaseResult<User> {

    //1正式 2测试
    private int app_release_flag;

    /**
     * The endpoint, the bucket and the key id and secret at the next lines are String fields that
     * stay null unless a setter or the deserializer fills them.
     */
    private String oss_endpoint_name;

    private String oss_file_bucket;

    private String aliyun_access_key_id;

    private String aliyun_access_key_secret;

    //媒体tsp url
    private String media_service_url;

    //媒体文件前缀
    private String file_url_prefix;


    public void setOss_file_bucket(String oss_file_bucket) {
        this.oss_file_bucket = oss_file_bucket;
    }

    public String getOss_file_bucket() {
        return oss_file_bucket;
    }

    public void setOss_endpoint_name(String oss_endpoint_name) {
        this.oss_endpoint_name = oss_endpoint_name;
    }

    public String getOss_endpoint_name() {
        return oss_endpoint_name;
    }

    public void setAliyun_access_key_id(String aliyun_access_key_id) {
        this.aliyun_access_key_id = aliyun_access_key_id;
    }

    public String getAliyun_access_key_id() {
        return aliyun_access_key_id;
    }

    public void setFile_url_prefix(String file_url_prefix) {
        this.file_url_prefix = file_url_prefix;
    }

    public String getFile_url_prefix() {
        return file_url_prefix;
    }

    public void setApp_release_flag(int app_release_flag) {
        this.app_release_flag = app_release_flag;
    }

    /**
     * The flag is a primitive int, so it reads 0 when the response never set it, which is neither
     * of the two values listed above.
     */
    public int getApp_release_flag() {
        return app_release_flag;
    }

    public void setAliyun_access_key_secret(String aliyun_access_key_secret) {
        this.aliyun_access_key_secret = aliyun_access_key_secret;
    }

    public String getAliyun_access_key_secret() {
        return aliyun_access_key_secret;
    }

    public String getMedia_service_url() {
        return media_service_url;
    }

    public void setMedia_service_url(String media_service_url) {
        this.media_service_url = media_service_url;
    }
}
