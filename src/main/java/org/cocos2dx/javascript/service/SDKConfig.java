package org.cocos2dx.javascript.service;

public class SDKConfig {
    // Build placeholder: left as is, this build is the lobby edition.
    public static String YYWL_APP_ID = "%YYWL_APP_ID%";
}
