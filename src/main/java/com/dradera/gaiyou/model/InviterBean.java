/*
 * Lists invited users with their id, mobile number and registration time; getStatus turns each
 * status code into a label.
 */
package com.dradera.gaiyou.model;

import java.util.List;

public class InviterBean {
    public List<UserInviter> invitationDtoList;
    public class UserInviter {
        public String userId;//用户id
        public String status;//1-已注册 2-授信成功 3-已借款

        /**
         * Maps "1", "2" and "3" to their labels using constant-first equals, so a null or any
         * other code returns an empty string.
         */
        public String getStatus() {
            if("1".equals(status)){
                return "已注册";
            }else if("2".equals(status)){
                return "授信成功";
            }else if("3".equals(status)){
                return "已借款";
            }else {
                return "";
            }

        }

        public String mobile;//手机号
        public String registerDate;//注册时间
    }
    public class Reward {
    }
}
