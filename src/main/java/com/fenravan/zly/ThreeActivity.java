/*
 * Secondary screen whose view handlers rate the app, share it, open the developer's store page, or
 * close the screen. Every external link is checked with resolveActivity before startActivity, so a
 * device with no matching app does nothing instead of crashing. The share and developer actions
 * first ask for confirmation in an AlertDialog.
 */
package com.fenravan.zly;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ThreeActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three_activity);
    }

    public void backmain(View view) {
        // Finishing removes this screen and reveals the activity below it in the back stack.
        this.finish();
    }

    public void yijianfankui(View view) {
        // The market scheme is tried first so the store app opens directly; if nothing resolves
        // it, the web listing is used instead. If neither resolves, the tap does nothing, and the
        // catch only logs an ActivityNotFoundException if a start still throws one.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Building the link from getPackageName keeps it pointing at this app's own listing,
            // even if the application id changes.
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException anfe) {
            Log.e("shezhi", "GoogleMarket Intent not found");
        }
    }

    public void fenxianghaoyou(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ThreeActivity.this);
        // The dialog text and the copied text are built separately from identical strings, so
        // editing one without the other would make the clipboard differ from what the user read.
        builder.setMessage("这是一个非常有趣的app，分享您跟我一起使用。下载地址：https://play.google.com/store/apps/details?id=" + getPackageName());
        builder.setPositiveButton("复制以上文字", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ClipboardManager cm = (ClipboardManager) ThreeActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", "这是一个非常有趣的app，分享您跟我一起使用。下载地址：https://play.google.com/store/apps/details?id=" + getPackageName());
                cm.setPrimaryClip(mClipData);
                // The toast is the only confirmation that the copy worked.
                Toast.makeText(ThreeActivity.this, "复制到剪贴板成功", Toast.LENGTH_SHORT).show();
            }
        });
        // A null listener means Cancel just dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    public void chakangenduo(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ThreeActivity.this);
        builder.setMessage("访问开发者主页，获取更多游戏");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // This is a fixed developer page, opened only if some app can handle it; otherwise
                // the dialog closes with no feedback.
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=sample_developer"));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

}
