/*
 * Builds and shows AlertDialogs whose buttons either post an EventBean on the default EventBus,
 * start an Intent, or open the login screen. The public methods supply fixed titles and texts and
 * delegate to four private builders: confirm, message, login and start. A caller learns what was
 * chosen only by subscribing to EventBus for the posted EventBean; the methods return nothing. The
 * loading dialog is the exception: it is only created and returned, and the caller shows and
 * dismisses it. Showing an AlertDialog needs a context that can host a window, normally an
 * Activity.
 */
package com.jalvevex.take_out_food_win.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.user.LoginActivity;
import com.jalvevex.take_out_food_win.bean.EventBean;

import de.greenrobot.event.EventBus;

/**
 * Description : 对话框(加载中、登录、确认、成功/失败提示等), 确认后通过EventBus发送对应的EventBean
 */
public class DialogUtil {
    //登录成功后返回原界面的请求码
    private static final int REQUEST_CODE_LOGIN = 132;

    //加载中
    public static Dialog loadingDialog(Context context) {
        // Same as showUploadDialog with a fixed loading text, and likewise not shown.
        return showUploadDialog(context, "加载中...");
    }

    //提交/上传中(只创建,由调用者show)
    public static Dialog showUploadDialog(Context context, String msg) {
        // The dialog_loading layout is inflated with msg placed in its dialog_loading_tv, inside
        // the MyDialog style.
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.dialog_loading_tv)).setText(msg);
        dialog.setContentView(view);
        // An outside touch cannot close it, but the back key still can, because cancelable is left
        // at its default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    //确认框,确定后发送confirmEvent,取消后发送cancelEvent(可为null)
    private static void showConfirmDialog(Context context, String title, String msg, String confirmText,
                                          final EventBean confirmEvent, final EventBean cancelEvent) {
        // Only the two buttons post events; closing the dialog with back or an outside touch posts
        // neither.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(confirmEvent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // cancelEvent is optional: callers such as exitAccountDialog pass null,
                        // and then cancel only closes the dialog.
                        if (cancelEvent != null) {
                            EventBus.getDefault().post(cancelEvent);
                        }
                    }
                })
                .show();
    }

    //只有确定按钮的提示框, action不为空时确定后发送该事件
    private static void showMessageDialog(Context context, String msg, final String action) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A null or empty action posts nothing; otherwise a new EventBean is built
                        // from the action string.
                        if (!TextUtils.isEmpty(action)) {
                            EventBus.getDefault().post(new EventBean(action));
                        }
                    }
                })
                .show();
    }

    //未登录提示,去登录
    public static void showLoginDialog(Context context) {
        showLoginDialog(context, "您还未登录,请先登录!", "去登录");
    }

    //登录失效(被退出)后提示重新登录
    public static void showLoginDialog2(Context context) {
        showLoginDialog(context, "登录已失效,请重新登录!", "重新登录");
    }

    /**
     * The negative button has no listener, so cancel just closes the dialog and nothing is posted.
     */
    private static void showLoginDialog(final Context context, String msg, String confirmText) {
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage(msg)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, LoginActivity.class);
                        // An Activity context starts login for a result under REQUEST_CODE_LOGIN,
                        // so its onActivityResult can recognize the return; any other context
                        // cannot start for a result and needs FLAG_ACTIVITY_NEW_TASK to start an
                        // activity outside a task.
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_LOGIN);
                        } else {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //退出账号
    public static void exitAccountDialog(Context context) {
        // Confirm posts EVENT_EXIT_ACCOUNT; cancel posts nothing.
        showConfirmDialog(context, "温馨提示", "确定退出当前账号?", "退出",
                new EventBean(EventBean.EVENT_EXIT_ACCOUNT), null);
    }

    //网络未连接,去设置
    public static void showNetWorkDialog(Context context) {
        // Confirm opens the system wireless settings; no event is posted.
        showStartDialog(context, "网络未连接", "当前网络不可用,是否去设置?", "去设置",
                new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    //拨打电话
    public static void showDialDialog(Context context, String phone) {
        // A null or empty phone number shows a toast instead of a dialog.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.DisplayToast(context, "暂无联系电话!");
            return;
        }
        // ACTION_DIAL only fills in the dialer and needs no call permission; the user still places
        // the call there.
        showStartDialog(context, "拨打电话", phone, "呼叫", new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    //确定后打开intent
    private static void showStartDialog(final Context context, String title, String msg, String confirmText,
                                        final Intent intent) {
        // The intent is started from the given context without FLAG_ACTIVITY_NEW_TASK, which works
        // because the dialog already needs an Activity; an intent that no app handles throws
        // ActivityNotFoundException here.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //删除地址确认
    public static void showDeleteDialog(Context context) {
        // The only confirm dialog that posts on cancel as well, with EVENT_CANCEL_DELETE, so
        // subscribers hear about both outcomes.
        showConfirmDialog(context, "温馨提示", "确定删除该地址?", "确定",
                new EventBean(EventBean.EVENT_CONFIRM_DELETE), new EventBean(EventBean.EVENT_CANCEL_DELETE));
    }

    //确认操作,确定后发送action
    public static void showDeleteDialog(Context context, String title, String msg, String action) {
        // A generic confirm dialog: the posted EventBean is built from action, and cancel posts
        // nothing.
        showConfirmDialog(context, title, msg, "确定", new EventBean(action), null);
    }

    //确认操作,确定后发送action,msg为对应的id
    public static void showDeleteDialog(Context context, String title, String msg, String action, String id) {
        // msg is only the displayed text; id travels with action in the posted EventBean so the
        // subscriber can tell which item was confirmed.
        showConfirmDialog(context, title, msg, "确定", new EventBean(action, id), null);
    }

    /**
     * No action, so OK only closes the dialog.
     */
    public static void showSuccessDialog(Context context, String msg) {
        showMessageDialog(context, msg, null);
    }

    //成功提示,确定后发送action
    public static void showSuccessDialog(Context context, String msg, String action) {
        showMessageDialog(context, msg, action);
    }

    public static void showFailureDialog(Context context, String msg) {
        showMessageDialog(context, msg, null);
    }

    //失败提示,确定后发送action
    public static void showFailureDialog(Context context, String msg, String action) {
        showMessageDialog(context, msg, action);
    }

    //充值/转账成功,确定后发送action
    public static void showRechargeSuccessDialog(Context context, String msg, String action) {
        // The same dialog as showSuccessDialog(context, msg, action); only the name differs.
        showMessageDialog(context, msg, action);
    }

    /**
     * The default text asks the user to select items before deleting; nothing is posted.
     */
    public static void showTipDialog(Context context) {
        showMessageDialog(context, "请先选择要删除的内容!", null);
    }

    public static void showTipDialog(Context context, String msg) {
        showMessageDialog(context, msg, null);
    }

    //审核未通过,重新申请
    public static void showCertificationDialog(Context context, String reason) {
        // reason is shown as the message; cancel posts nothing.
        showConfirmDialog(context, "审核未通过", reason, "重新申请",
                new EventBean(EventBean.EVENT_CONFIRM_APPLY_REPEAL), null);
    }

    //已提交审核/审核通过
    public static void showCertificationSuccessDialog(Context context, String reason) {
        // A null or empty reason falls back to a fixed text saying the certification was
        // submitted.
        showMessageDialog(context, TextUtils.isEmpty(reason) ? "您的认证信息已提交!" : reason, null);
    }

    //选择导航方式
    public static void showGuideDialog(Context context) {
        // actions and the item labels are parallel arrays indexed by which, so tapping the second
        // item (which = 1) posts EVENT_SELECT_BAIDU_BIKE; keep both arrays in the same order and
        // length.
        final String[] actions = {EventBean.EVENT_SELECT_BAIDU_WALK, EventBean.EVENT_SELECT_BAIDU_BIKE,
                EventBean.EVENT_SELECT_BAIDU_DRIVE};
        new AlertDialog.Builder(context)
                .setTitle("选择导航方式")
                .setItems(new String[]{"步行导航", "骑行导航", "驾车导航"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new EventBean(actions[which]));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
