// Stand-in for the Zendesk Support SDK's help screen, which no registry serves. A plain screen: it
// shows the contact subject, takes a message and sends it as a ticket (with the SDK-wide custom
// fields) through the request provider.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public class SupportActivity extends Activity {

    public static final String EXTRA_SUBJECT = "zendesk_request_subject";

    private EditText messageEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String subject = getIntent().getStringExtra(EXTRA_SUBJECT);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView subjectTv = new TextView(this);
        subjectTv.setText(subject);
        messageEt = new EditText(this);
        messageEt.setHint("Message");
        Button sendB = new Button(this);
        sendB.setText("Send");
        sendB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(subject);
            }
        });
        layout.addView(subjectTv);
        layout.addView(messageEt);
        layout.addView(sendB);
        setContentView(layout);
    }

    private void send(String subject) {
        CreateRequest request = new CreateRequest();
        request.setSubject(subject);
        request.setDescription(messageEt.getText().toString());
        request.setCustomFields(ZendeskConfig.INSTANCE.customFields);
        ZendeskConfig.INSTANCE.provider().requestProvider().createRequest(request, new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest result) {
                finish();
            }

            @Override
            public void onError(ErrorResponse error) {
                messageEt.setError(error.getReason());
            }
        });
    }

    public static class Builder {
        private BaseZendeskFeedbackConfiguration contactConfiguration;

        public Builder withContactConfiguration(BaseZendeskFeedbackConfiguration configuration) {
            contactConfiguration = configuration;
            return this;
        }

        public void show(Context context) {
            Intent intent = new Intent(context, SupportActivity.class);
            if (contactConfiguration != null) {
                intent.putExtra(EXTRA_SUBJECT, contactConfiguration.getRequestSubject());
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
