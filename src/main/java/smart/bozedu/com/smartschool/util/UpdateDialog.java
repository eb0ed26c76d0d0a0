/*
 * Shows the app update prompt, downloads the new package with OkDownload and hands it to the
 * system installer. One shared instance is both the dialog's click listener and the download
 * listener registered under Const.JIA_GAO, so show must run first: it stores the context and
 * UpdateBean that the click handler and download callbacks read later. Download progress is
 * mirrored in a notification from NotificationUtil. The finished file is opened for install only
 * when it has this app's package name and signatures.
 */
package smart.bozedu.com.smartschool.util;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.util.Arrays;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.constant.Const;
import smart.bozedu.com.smartschool.model.UpdateBean;

public class UpdateDialog extends DownloadListener implements View.OnClickListener {

    private Context     mContext;
    private UpdateBean  mUpdateBean;
    private Notification mNotification;
    private RemoteViews  mRemoteView;

    private AlertDialog dialog;

    /**
     * Created lazily on the first getInstance and never reset, so each later show replaces the
     * stored context and bean of the same object.
     */
    private static UpdateDialog updateDialog;

    private UpdateDialog() {
        super(Const.JIA_GAO);
    }

    public static UpdateDialog getInstance() {
        if (updateDialog == null) {
            updateDialog = new UpdateDialog();
        }
        return updateDialog;
    }

    public void show(Context context, UpdateBean updateBean) {
        this.mContext = context;
        this.mUpdateBean = updateBean;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.layout_update, null);
        view.findViewById(R.id.tv_update_update).setOnClickListener(this);
        TextView tv_cancel = view.findViewById(R.id.tv_update_cancel);
        TextView tv_content = view.findViewById(R.id.tv_update_content);
        if (NotNullUtil.notNull(updateBean.getTip())) {
            tv_content.setText(updateBean.getTip());
        }
        //是否强制更新，force 1:强制更新,其他：非强制更新
        if (updateBean.getForce() == 1) {
            tv_cancel.setTextColor(context.getResources().getColor(R.color.color11));
        } else {
            tv_cancel.setOnClickListener(this);
        }
        mBuilder.setView(view);
        dialog = mBuilder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_update:
                // getExternalCacheDir() returns null when external storage is unavailable; then
                // there is nowhere to save the file, and no download starts.
                if (mContext.getExternalCacheDir() == null) {
                    ToastUtil.show(mContext, "下载失败，请重新下载更新");
                } else if (NotNullUtil.notNull(mUpdateBean.getUrl())) {
                    // The download folder is set before the request, so the file is saved under
                    // apk/jiagao in the external cache.
                    String cacheDir = mContext.getExternalCacheDir().getAbsolutePath();
                    String apkDir = cacheDir + "/apk/jiagao";
                    OkDownload.getInstance().setFolder(apkDir);
                    File file = new File(apkDir);
                    if (file.exists()) {
                        file.delete();
                    }
                    OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
                    // register attaches this object as the listener, so the callbacks below
                    // receive this task's events.
                    OkDownload.request(Const.JIA_GAO, OkGo.get(mUpdateBean.getUrl()))
                            .save()
                            .register(this)
                            .start();
                } else {
                    ToastUtil.show(mContext, "下载地址不正确！");
                }
                // The dialog closes on tap whichever branch ran, including the failure toasts.
                dialog.dismiss();
                break;
            case R.id.tv_update_cancel:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onStart(Progress progress) {
        // Building the notification here also sets NotificationUtil's manager, which onProgress
        // and the cancel calls rely on.
        mNotification = NotificationUtil.getNotification(mContext);
        mRemoteView = mNotification.contentView;
    }

    @Override
    public void onProgress(Progress progress) {
        // fraction runs from 0 to 1 and is truncated; for example 0.427 gives 42, shown as "42%".
        int percent = (int) (progress.fraction * 100);
        mRemoteView.setProgressBar(R.id.pb_update, 100, percent, false);
        mRemoteView.setTextViewText(R.id.tv_update_progress, percent+"%");
        NotificationUtil.notify(mNotification);
    }

    @Override
    public void onError(Progress progress) {
        ToastUtil.show(mContext, "下载失败，请重新下载更新");
        // Removes all tasks so a later tap can request the JIA_GAO tag again from scratch.
        OkDownload.getInstance().removeAll();
        NotificationUtil.cancel();
    }

    @Override
    public void onFinish(File file, Progress progress) {
        // The progress notification is removed before the file is checked, so it disappears on
        // both outcomes.
        NotificationUtil.cancel();
        if (!isSignedLikeThisApp(file)) {
            ToastUtil.show(mContext, "下载失败，请重新下载更新");
            file.delete();
            OkDownload.getInstance().removeAll();
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        mContext.startActivity(install);
    }

    @Override
    public void onRemove(Progress progress) {

    }

    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Missing archive info, no signatures or a different package name each reject the file
        // before the installed signatures are compared.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element, so both must list
            // the same signatures in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
