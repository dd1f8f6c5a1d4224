/*
 * Parses the game's user JSON into four string fields that are read through getters;
 * AppReportEngine's builder puts the userId into each report.
 */
package com.g.is;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** The game's user, as the game hands it over in JSON. */
public class UserInfo {
    private String isTravel;
    private String userId;
    private String gender;
    private String createTime;

    public static UserInfo fromJson(String json) {
        // Null, empty or blank input gives null, and so does text that fastjson cannot parse, so
        // callers get a null user in both cases.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            UserInfo info = new UserInfo();
            // A missing key leaves its field null, and a non-string value comes back as its text.
            info.isTravel = object.getString("isTravel");
            info.userId = object.getString("userId");
            info.gender = object.getString("gender");
            info.createTime = object.getString("createTime");
            return info;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getIsTravel() {
        return isTravel;
    }

    public String getUserId() {
        return userId;
    }

    public String getGender() {
        return gender;
    }

    public String getCreateTime() {
        return createTime;
    }
}
