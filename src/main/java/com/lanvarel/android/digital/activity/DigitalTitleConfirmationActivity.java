package com.lanvarel.android.digital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.digital.model.DigitalTitleDetailData;
import com.squareup.picasso.Picasso;

/**
 * The end of a digital rent or buy: the title now in the account's locker, with a button that
 * opens its details, from which it plays or downloads. Started by the checkout with the fresh
 * locker item ("LockerItemJson"), the cart ("CartJson") and how it was paid ("CartType").
 */
public class DigitalTitleConfirmationActivity extends RBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digital_title_confirmation);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.digital_confirmation_title));

        final String lockerItemJson = getIntent().getStringExtra("LockerItemJson");
        DigitalTitleDetailData data = lockerItemJson == null ? null : DigitalTitleDetailData.fromJson(lockerItemJson);
        if (data != null) {
            ((TextView) findViewById(R.id.digital_confirmation_name)).setText(data.getName());
            if (data.getThumbnailUrl() != null && data.getThumbnailUrl().length() > 0) {
                Picasso.with(this).load(data.getThumbnailUrl())
                        .into((ImageView) findViewById(R.id.digital_confirmation_image));
            }
        }
        findViewById(R.id.digital_confirmation_details_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DigitalTitleConfirmationActivity.this, DigitalTitleDetailActivity.class);
                intent.putExtra("LockerItemJson", lockerItemJson);
                startActivity(intent);
                finish();
            }
        });
    }
}
