/*
 * Shows the text from the last recognition in an editable field, read from the static
 * DataUtil.OCRResult that OCRSDK sets just before it starts this activity. The title bar's back
 * button closes the screen, and its menu button copies the field's text to the clipboard.
 */
package com.brabevel.definehand.OCR;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.brabevel.definehand.Activity.BaseActivity;
import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

public class OCRResultActivity extends BaseActivity {

    private static final String TAG = "OCRResultActivity";
    EditText mIdResult;
    TitleBarView mIdTitleBar;
    ScrollView mIdResultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yy_ocr_result);

        // initView has to run first, because setTitle and the setText below use the views it looks
        // up and would otherwise get null.
        initView();

        setTitle();

        // Concatenating with "" turns any value into a String, so a null result appears as the
        // text "null".
        mIdResult.setText(""+DataUtil.OCRResult);
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the field's current text, including any edits the user has made, with
                // surrounding whitespace removed.
                cmb.setText(mIdResult.getText().toString().trim()); //设置内容到剪切板
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板");
            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdResult = findViewById(R.id.id_result);
        mIdResultLayout = findViewById(R.id.id_result_layout);
    }
}
