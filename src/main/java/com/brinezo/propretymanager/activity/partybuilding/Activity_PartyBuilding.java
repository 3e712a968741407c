/*
 * Binds a single SimpleDraweeView and has Fresco display one fixed drawable in it.
 */
package com.brinezo.propretymanager.activity.partybuilding;

import android.net.Uri;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.juxian.R;

public class Activity_PartyBuilding extends Activity_Base {

    @Bind(R.id.imageView_partyBuilding_content)
    SimpleDraweeView draweeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_building);
        ButterKnife.bind(this);
        Uri uri = Uri.parse("res://com.brinezo.propretymanager.juxian/" + R.drawable.image_party_building);
        draweeView.setImageURI(uri);
    }

}
