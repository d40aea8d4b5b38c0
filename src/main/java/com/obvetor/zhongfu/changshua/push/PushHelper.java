package com.obvetor.zhongfu.changshua.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.obvetor.zhongfu.changshua.activity.other.OverdueBusinessActivity;
import com.obvetor.zhongfu.changshua.activity.other.ToDoBusinessActivity;
import com.obvetor.zhongfu.changshua.dto.NotificationDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

public class PushHelper {


    /**
     * On success the device token is only written to the debug log, and a failure only to the
     * error log; neither is passed back to the caller.
     */
    public static void initPush(Context context) {
        // appkey appSecret
        UMConfigure.init(context,
                AppKeys.appKey,
                "Umeng"
                , UMConfigure.DEVICE_TYPE_PHONE,
                AppKeys.appSecret);

        PushAgent mPush = PushAgent.getInstance(context);
        // init uses the same literal, so the two must change together.
        mPush.setResourcePackageName("com.obvetor.zhongfu.changshua");
        setupPushHandlers(context);
        mPush.register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                // 注册成功会返回 deviceToken deviceToken是推送消息的唯一标志
                Logger.debug("PushHelper", "deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                Log.e("PushHelper", "register failure：--> code:" + code + ",desc:" + desc);
            }


        });

    }

    /**
     * Like initPush without register(): the caller registers itself to get the device token.
     */
    public static void init(Context context) {
        UMConfigure.init(context,
                AppKeys.appKey,
                "Umeng"
                , UMConfigure.DEVICE_TYPE_PHONE,
                AppKeys.appSecret);
        PushAgent.getInstance(context).setResourcePackageName("com.obvetor.zhongfu.changshua");
        setupPushHandlers(context);
    }

    /**
     * Installs no handlers and does not register, so taps are routed only after initPush or init
     * has run.
     */
    public static void preInitPush(Context context) {
        String appkey = AppKeys.appKey;
        PushAgent.setup(context, appkey, AppKeys.appSecret);
        UMConfigure.preInit(context, appkey, "Umeng");

    }

    private static void setupPushHandlers(Context context) {

        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDisplayNotificationNumber(0);

        // Each override lets the SDK do its default handling first and then only logs the raw
        // message.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                Log.i("PushHelper", "custom receiver:" + msg.getRaw().toString());
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                Log.i("PushHelper", "notification receiver:" + uMessage.getRaw().toString());
            }


            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Returning the parent's notification keeps the SDK's default look.
                return super.getNotification(context, msg);
            }

        };

        mPushAgent.setMessageHandler(messageHandler);

        // 点击事件
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                // The default launch runs first; the routing below starts a screen on top of it.
                super.launchApp(context, msg);
                Log.i("PushHelper", "click launchApp: " + msg.getRaw().toString());
                Gson gson = new Gson();
                // A raw payload without an extra object is ignored; bizType and time are read
                // from that extra object.
                NotificationDTO notificationDTO = gson.fromJson(msg.getRaw().toString(), NotificationDTO.class);
                // Other bizType values get nothing beyond the default launch.
                if (notificationDTO.getExtra() != null && notificationDTO.getExtra().getBizType() == 1) {
                    // State 1 is the foreground, 2 the background, anything else counts as not
                    // running; the state is read again for the else-if. time must be epoch
                    // milliseconds to be compared with currentTimeMillis: a time equal to or
                    // before now is overdue, later is to-do, and a count in seconds, a thousand
                    // times smaller than the same moment in milliseconds, would always land in the
                    // overdue branch.
                    if (AppTaskUtils.getForegroundState(context, context.getPackageName()) == 1) {
                        //前台状态
                        if (notificationDTO.getExtra().getTime() <= System.currentTimeMillis()) {
                            //当前时间大于传过来的时间就是逾期业务
                            Intent intent = new Intent(context, OverdueBusinessActivity.class);
                            //下面这个设置很关键
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            //否则就是待办中业务
                            Intent intent = new Intent(context, ToDoBusinessActivity.class);
                            // Android needs NEW_TASK when startActivity is called from a context
                            // that is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else if (AppTaskUtils.getForegroundState(context, context.getPackageName()) == 2) {
                        //后台状态
                        if (notificationDTO.getExtra().getTime() <= System.currentTimeMillis()) {
                            Intent intent = new Intent(context, OverdueBusinessActivity.class);
                            // NOTICE is put as the string "1" (the screens read it with getString)
                            // in the background and not-running branches, not in the foreground one.
                            intent.putExtra("NOTICE", "1");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ToDoBusinessActivity.class);
                            intent.putExtra("NOTICE", "1");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {
                        //未运行
                        if (notificationDTO.getExtra().getTime() <= System.currentTimeMillis()) {
                            // Same intents as the background branch, NOTICE included.
                            Intent intent = new Intent(context, OverdueBusinessActivity.class);
                            intent.putExtra("NOTICE", "1");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ToDoBusinessActivity.class);
                            intent.putExtra("NOTICE", "1");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }

                }
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i("PushHelper", "click openActivity: " + msg.getRaw().toString());
                Gson gson = new Gson();
                // Same parse and bizType 1 check as launchApp, but time is not read: the to-do
                // screen always opens, and CLEAR_TASK drops the task's existing activities first.
                NotificationDTO notificationDTO = gson.fromJson(msg.getRaw().toString(), NotificationDTO.class);
                if (notificationDTO.getExtra() != null && notificationDTO.getExtra().getBizType() == 1) {
                    Intent intent = new Intent(context, ToDoBusinessActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }

            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                // Dismissing a notification is only logged after the default handling.
                super.dismissNotification(context, msg);
                Log.i("PushHelper", "click dismissNotification: " + msg.getRaw().toString());
            }


        };

        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

}
