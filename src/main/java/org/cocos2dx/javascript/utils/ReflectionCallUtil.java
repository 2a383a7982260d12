/*
 * Forwards app calls to helper classes that are looked up by name at run time, so this module
 * compiles without them, and a missing helper only logs and does nothing. Every wrapper passes a
 * fixed class name, a method name and an exact parameter-type array to call. call finds a public
 * method, builds a fresh instance and invokes it. The wrappers discard the result, so callers
 * cannot tell whether the target ran. CompletionHandler and ReviewFlowHandler objects are handed
 * through unchanged, and results come back through those callbacks rather than return values.
 */
package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.ifc.ReviewFlowHandler;

/**
 * @Description 反射调用工具类
 */
public class ReflectionCallUtil {

    /**
     * getMethod matches only public methods whose declared types equal parameterTypes exactly, so
     * int.class or boolean.class will not match a target declared with Integer or Boolean. The
     * varargs values are boxed here and unboxed again by invoke. A new instance is made on every
     * call through the public no-argument constructor, so instance fields of the target do not
     * carry over between calls. For a static target method the instance is ignored.
     */
    public static Object call(String className, String methodName, Class<?>[] parameterTypes, Object... parameters) {
        try {
            //找到对应的Class
            Class<?> clazz = Class.forName(className);
            //Method是Class的一个方法封装
            Method fun = clazz.getMethod(methodName, parameterTypes);
            //fun.invoke是开始执行对应的这个方法 第一个参数是 哪个类的实例  后面就是对应的参数
            //Method.invoke()函数的第一个参数必须是一个类的实例，不可以是Class对象
            return fun.invoke(clazz.newInstance(), parameters);

        } catch (Exception e) {
            // Every failure ends up here: a missing class or method, a failing constructor, a
            // wrong argument count or type, or an exception thrown by the target itself. Only the
            // names are logged, not the exception.
            Log.d("ReflectionCall", "ERR: className :"+ className + " m:"+ methodName);
        }
        // Also returned after a successful call to a void method, so null does not mean failure.
        return null;
    }

    /**
     * 启动广告SDK context
     *
     * @param act
     * @deprecated
     * 调用转到native模块->com.calsanex.libs.ads.BannerAdBuider
     */
    @Deprecated
    public static void stepSdkContext(Activity act) {
        call("com.calsanex.libs.ads.BannerAdBuider", "stepContext", new Class[]{Activity.class}, act);
    }

    /**
     * 广告SDK是否开启toast调试
     *
     * @deprecated
     * 调用转到native模块->com.calsanex.libs.ads.AdHelper
     */
    @Deprecated
    public static void setATDebug(boolean isDebug) {
        // isDebug is boxed to Boolean for the varargs and unboxed by invoke to match
        // boolean.class.
        call("com.calsanex.libs.ads.AdHelper", "setToastDebug", new Class[]{boolean.class}, isDebug);

    }

    //singular初始化完成
    public static void SingularInited() {
        // An empty type array with no arguments selects the zero-argument method.
        call("com.calsanex.libs.maxad.AdHelper", "SingularInited", new Class[]{});
    }


    /**
     * gameanalytics  sdk 初始化
     *
     * @deprecated
     */
    @Deprecated
    public static void initGameanalyticsSdk(Activity activity) {
        call("com.calsanex.libs.gameanalytics.YYWLGameanalytics", "initSdk",
                new Class[]{Activity.class, String.class, String.class}, activity, "", "");
    }

    /**
     * 初始化
     */
    public static void initGooglePay(Activity activity) {
        // Each call makes a new helper instance, so any state shared between init and later pay
        // calls must live in static fields of the target.
        call("com.calsanex.libs.global_pay.Helper", "init", new Class[]{Activity.class}, activity);
    }

    /**
     * 注册拉起购买流程回调
     */
    public static void registerLaunchBillingFlowHandler(
            CompletionHandler<String> handler) {
        // The handler object itself is passed, so the target can hold it and call it after this
        // method returns.
        call("com.calsanex.libs.global_pay.Helper", "registerLaunchBillingFlowHandler", new Class[]{CompletionHandler.class}, handler);
    }


    /**
     * 注册购买连接完成回调
     */
    public static void registerConnectionFinishHandler(
            CompletionHandler<String> handler) {
        call("com.calsanex.libs.global_pay.Helper", "registerConnectionFinishHandler", new Class[]{CompletionHandler.class}, handler);
    }


    public static void registerLostOrderHandler(
            CompletionHandler<String> handler) {
        call("com.calsanex.libs.global_pay.Helper", "registerLostOrderHandler", new Class[]{CompletionHandler.class}, handler);
    }

    public static void notificationLostOrderCheckOver() {
        call("com.calsanex.libs.global_pay.Helper", "notificationLostOrderCheckOver", new Class[]{});
    }


    /**
     * Google pay充值
     */
    public static void onGooglePay(Activity activity, String productId,
                                   CompletionHandler<String> handler) {
        // Both onGooglePay overloads target a method named pay, and the type array decides which
        // target overload runs; here it is the three-argument one.
        call("com.calsanex.libs.global_pay.Helper", "pay", new Class[]{Activity.class, String.class, CompletionHandler.class},
                activity, productId, handler);
    }


    /**
     * Google pay充值
     */
    public static void onGooglePay(Activity activity, String productId, int os,
                                   CompletionHandler<String> handler) {
        // Selects the four-argument pay with a primitive int parameter; os is boxed into the
        // varargs and unboxed by invoke.
        call("com.calsanex.libs.global_pay.Helper", "pay", new Class[]{Activity.class, String.class, int.class, CompletionHandler.class},
                activity, productId, os, handler);
    }


    /**
     * 订阅
     *
     * @param productId       订阅商品id
     * @param subscribeToken  订阅token
     */
    public static void onGoogleSubscribe(Activity activity, String productId,
                                         String subscribeToken, CompletionHandler<String> handle) {
        call("com.calsanex.libs.global_pay.Helper", "subscribe", new Class[]{Activity.class, String.class, String.class, CompletionHandler.class},
                activity, productId, subscribeToken, handle);
    }

    public static void getGoogleGoodsInfo(ArrayList<String> ids, CompletionHandler<String> handle) {
        // The target must declare its first parameter as ArrayList itself; a method taking List
        // would not be found, and the call would only log.
        call("com.calsanex.libs.global_pay.Helper", "getGoodsInfo", new Class[]{ArrayList.class, CompletionHandler.class},
                ids, handle);
    }

    /**
     * google 初始化
     */
    public static void googleInit(Activity activity, String cbUrl) {
        call("com.calsanex.libs.global_pay.Helper", "googleInit", new Class[]{Activity.class, String.class},
                activity, cbUrl);
    }

    /**
     * google login
     */
    public static void googleSigin(Activity activity, CompletionHandler<String> handler) {
        call("com.calsanex.libs.global_pay.Helper", "googleSigin", new Class[]{Activity.class, CompletionHandler.class},
                activity, handler);
    }


    /**
     * google onActivityResult
     */
    public static void googleOnActivityResult(int requestCode, int resultCode,
                                              Intent data) {
        // Same three-argument shape as onActivityResult below, but routed to the pay helper; a
        // result that both helpers need must be forwarded to each of them.
        call("com.calsanex.libs.global_pay.Helper", "googleOnActivityResult", new Class[]{int.class, int.class, Intent.class},
                requestCode, resultCode, data);
    }

    /**
     * google onstart
     */
    public static void googleOnStart() {
        call("com.calsanex.libs.global_pay.Helper", "googleOnStart", new Class[]{});
    }

    /**
     * google play评价
     */

    public static void googleplayAppraise(Activity activity, ReviewFlowHandler handle) {
        // ReviewFlowHandler is passed through so that the target reports back through it rather
        // than through a return value.
        call("com.calsanex.libs.global_pay.Helper", "googleplayAppraise", new Class[]{Activity.class, ReviewFlowHandler.class},
                activity, handle);
    }


    /***
     * fb 测试
     */
    public static void fbTest(Context context) {
        call("com.calsanex.libs.fbscheme.InitHelper", "test", new Class[]{Context.class}, context);
    }

    /***
     * android alert
     * @param title
     * @param msg
     */
    public static void showToast(
            Activity activity, String title, String msg) {
        call("com.calsanex.libs.novel.Helper", "showToast", new Class[]{Activity.class, String.class, String.class},
                activity, title, msg);
    }


    /**
     * 选择图片
     */
    public static void selectImage(Activity activity,
                                   CompletionHandler<String> handler) {
        call("com.calsanex.libs.novel.Helper", "selectImage", new Class[]{Activity.class, CompletionHandler.class},
                activity, handler);
    }


    /**
     * onActivityResult
     */
    public static void onActivityResult(int requestCode, int resultCode,
                                        Intent data) {
        call("com.calsanex.libs.novel.Helper", "onActivityResult", new Class[]{int.class, int.class, Intent.class},
                requestCode, resultCode, data);
    }

    /**
     * 初始化
     */

    public static void SingularInit(Context ctx) {
        call("com.calsanex.libs.singular.SingularHelper", "init", new Class[]{Context.class},
                ctx);
    }

    /**
     * activity onresume
     */
    public static void SingularResume() {
        // A new helper instance is created here and another in SingularPause, so any state the
        // target keeps between resume and pause must be static.
        call("com.calsanex.libs.singular.SingularHelper", "onActivityResumed", new Class[]{});
    }

    /**
     * activity onpause
     */
    public static void SingularPause() {
        call("com.calsanex.libs.singular.SingularHelper", "onActivityPaused", new Class[]{});
    }

    /**
     * 广告数据
     */
    public static void SingularRevenue(String revenurPlatform, String currency,
                                       float revenue, String ecpmType, String adUnitId, String adType) {
        // revenue must be declared as a primitive float in the target; a double parameter would
        // not match, and the call would only log.
        call("com.calsanex.libs.singular.SingularHelper", "adRevenue", new Class[]{String.class, String.class,
                        float.class, String.class, String.class, String.class},
                revenurPlatform, currency, revenue, ecpmType, adUnitId, adType);

    }

    /**
     * 事件上报
     *
     * @param eventName 事件名称
     */
    public static void SingularEvent(String eventName, String jsonData) {
        // Both arguments are passed as strings; jsonData is forwarded without being parsed here.
        call("com.calsanex.libs.singular.SingularHelper", "event", new Class[]{String.class,
                        String.class},
                eventName, jsonData);
    }
}
