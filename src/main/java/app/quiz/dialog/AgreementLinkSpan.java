/*
 * Turns part of a text into a link. When clicked, it opens either the registration screen or a web
 * view showing the user agreement or the privacy page, depending on its numeric link type. It
 * draws in a fixed blue with no underline and no pressed background.
 */
package app.quiz.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.mellezo.kdntfwb.ui.account.NewRegisterActivity;
import com.mellezo.kdntfwb.ui.other.WebviewActivity;

public class AgreementLinkSpan extends ClickableSpan {
    public int linkType = 0;

    public AgreementLinkSpan(int linkType) {
        this.linkType = linkType;
    }

    @Override
    public void onClick(@NonNull View view) {
        Intent intent;
        if (linkType == 1) {
            intent = new Intent(view.getContext(), NewRegisterActivity.class);
        } else if (linkType == 2) {
            intent = new Intent(view.getContext(), WebviewActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", "https://app.example/serviceAgreement/");
        } else if (linkType == 3) {
            intent = new Intent(view.getContext(), WebviewActivity.class);
            intent.putExtra("title", "隐私协议");
            intent.putExtra("url", "https://app.example/privacyPolicy/");
        } else {
            // Any type other than 1, 2 or 3, including the default 0, makes the click do nothing.
            return;
        }
        view.getContext().startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Set on every redraw, so this colour replaces the text view's default link colour.
        ds.setColor(Color.parseColor("#3459fe"));
        ds.setUnderlineText(false);//去掉下划线
        // 去除点击改变背景颜色
        ds.bgColor = 0;
    }

}
