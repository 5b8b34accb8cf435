package com.lanvarel.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.view.MenuItem;
import com.lanvarel.android.adapter.MessageFragmentAdapter;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.fragment.MessageFragment;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.urbanairship.UAirship;
import com.urbanairship.richpush.RichPushMessage;

import java.util.List;

/**
 * Pages through the rich push inbox, starting at a requested message and marking each message read
 * when it is shown.
 */
public class MessageActivity extends RBBaseFragmentActivity {

  /**
   * Intent extra. It stores the string containing the message id for the message to be shown in the
   * pager.
   */
  public static final String EXTRA_MESSAGE_ID_KEY =
      "com.urbanairship.richpush.sample.EXTRA_MESSAGE_ID_KEY"; //$NON-NLS-1$

  private ViewPager messagePager;
  private List<RichPushMessage> messages;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.ua_message);

    String messageId;

    // Recover the message ID from the previous activity instance or the intent extras.
    if (savedInstanceState == null) {
      messageId = getIntent().getStringExtra(EXTRA_MESSAGE_ID_KEY);
    } else {
      messageId = savedInstanceState.getString(EXTRA_MESSAGE_ID_KEY);
    }

    // Being task root means the screen was opened from outside the app. That counts as an app
    // launch, so it is tagged, tracked, and the inbox is refreshed.
    if (isTaskRoot()) {
      TagService.addTag(15, "Yes");
      RBTracker.trackApplicationLaunched();

      // Refresh the inbox when this activity is the task root
      UAirship.shared().getRichPushManager().refreshMessages();
    }

    // Populate the message list.
    messages =
        UAirship.shared().getRichPushManager().getRichPushInbox().getMessages();
    RBLogger.d(this, "APID " + messages.toString()); //$NON-NLS-1$

    messagePager = (ViewPager) findViewById(R.id.message_pager);

    final MessageFragmentAdapter messageAdapter = new MessageFragmentAdapter(
        getSupportFragmentManager());

    // Keeps up to three pages on each side of the current one alive while paging.
    messagePager.setOffscreenPageLimit(3);
    messagePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

      @Override
      public void onPageSelected(int position) {
        RichPushMessage message = messages.get(position);
        // Tracking and the viewed tag fire only the first time a message is shown, because
        // markRead prevents a repeat.
        if (!message.isRead()) {
          RBTracker.trackPush(message);
          ((MessageFragment) messageAdapter.instantiateItem(messagePager, position))
              .sendViewedTag();
          message.markRead();
        }

      }

    });
    messageAdapter.setRichPushMessages(messages);
    messagePager.setAdapter(messageAdapter);

    // Scroll to the message with the specified ID.
    int position = 0;

    RichPushMessage firstMessage =
        UAirship.shared().getRichPushManager().getRichPushInbox().getMessage(messageId);

    if (firstMessage != null) {
      // indexOf depends on the inbox returning a message that equals the one in the list.
      position = messages.indexOf(firstMessage);

      // If the message does not exist, default to the first message.
      if (position == -1) {
        position = 0;
      }
    }

    // An empty inbox closes the screen instead of showing a blank pager.
    if (!messages.isEmpty()) {
      // Mark the starting message as read, if not already read.
      if (!messages.get(position).isRead()) {
        RBTracker.trackPush(messages.get(position));
        ((MessageFragment) messageAdapter.instantiateItem(messagePager, position)).sendViewedTag();
        messages.get(position).markRead();
      }

      // Scroll to the correct message.
      messagePager.setCurrentItem(position);
    } else {
      // There are no push messages to display, so leave this screen.
      navigateToHome();
    }

    setTitle("Messages");

  }

  @Override
  protected void onNewIntent(Intent intent) {
    // A new intent restarts the screen so that it opens at the newly requested message.
    finish();
    startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    // Back, like the home menu item, goes through navigateToHome so a root instance opens the main
    // screen rather than leaving the app.
    navigateToHome();
  }

  /**
   * Finishes the activity. If this activity is the root of its task (for example when opened from
   * a notification outside of the app), the main activity is started on the messages screen first.
   */
  private void navigateToHome() {
    if (isTaskRoot()) {
      Intent intent = new Intent(MessageActivity.this, MainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("screen_to_open_key",
          "Messages");
      startActivity(intent);
    }
    finish();
  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // Saves the current message id so that a recreated screen reopens at the same message.
    String messageId = messages.get(messagePager.getCurrentItem()).getMessageId();
    savedInstanceState.putString(EXTRA_MESSAGE_ID_KEY, messageId);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    navigateToHome();
    return true;
  }
}
