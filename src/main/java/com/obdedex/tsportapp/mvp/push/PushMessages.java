/*
 * Enumerates push message kinds as integer codes 1 to 6, which are compared with the type number
 * carried in an incoming push payload.
 */
package com.obdedex.tsportapp.mvp.push;

/**
 * <pre>
 * <p>
 * PushMessages 推送消息类型
 * </pre>
 */
public class PushMessages {

    public enum Type {
        /*1、账号被踢掉
         2、管理员主动推送
         3、任务提醒类
         4、积分变动类
         5、舆情相关类
         6、领导下发的通知*/

        LOGIN_IN_ANOTHER_DEVICE(1, "账号被踢掉了"),

        ADMIN_ACTIVE_SEND(2, "管理员主动推送"),

        TASK_REMIND(3, "任务提醒类"),

        SCORE_CHANGED(4, "积分变动类"),

        OPINIONS_REPORT(5, "舆情相关类"),

        LEADER_NOTICE(6, "领导下发的通知");

        /**
         * Value matched against PushItem.getType() by the push service and by PushNavigator.
         */
        private int    code;
        private String description;


        Type(int code, String desc) {
            this.code = code;
            description = desc;
        }


        public int getCode() {
            return code;
        }

    }
}
