/*
 * Shows one image, whose address arrives as the "src" intent extra, under a header whose back
 * button closes the screen.
 */
package com.brinezo.propretymanager.activity;

import android.net.Uri;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

public class Activity_PreviewPic extends Activity_Base{

    @Bind(R.id.headerView_previewPic)HeaderView headerView;

    @Bind(R.id.imageView_previewPic_pic)SimpleDraweeView imageView;
    private String src;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pic);
        try {
            ButterKnife.bind(this);
            // A missing or empty src closes the screen before the header is set up or any image is
            // requested.
            src = getIntent().getStringExtra("src");
            if(CheckEmptyUtils.isEmpty(src)){
                finish();
                return;
            }
            initHeaderView();

            // Uri.parse does not validate the string, so a malformed address reaches the image
            // view unchanged.
            imageView.setImageURI(Uri.parse(src));

        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }
    private void initHeaderView(){
        // The title string comes from the gallery library's resources rather than this app's R
        // class.
        headerView.setTitle(cn.finalteam.galleryfinal.R.string.preview);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while a request is flagged as running, or when the tap follows
                // the previous one too quickly.
                if(isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }
}
