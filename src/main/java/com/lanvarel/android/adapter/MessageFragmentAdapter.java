/*
 * Pages through rich push messages, building a MessageFragment from each message's id;
 * setRichPushMessages replaces the list and refreshes the pager.
 */
package com.lanvarel.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanvarel.android.fragment.MessageFragment;
import com.urbanairship.richpush.RichPushMessage;

import java.util.List;

public class MessageFragmentAdapter extends FragmentStatePagerAdapter {

	private List<RichPushMessage> messages;
	
    public MessageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
    	Fragment fragment = null;
    	// When the list is missing or the position is past its end, the adapter returns a null
    	// fragment.
    	if (messages != null && position < messages.size()) {
    		String messageId = messages.get(position).getMessageId();
    		fragment = MessageFragment.newInstance(messageId);
    	}
        return fragment;
    }

    @Override
    public int getCount() {
        return (messages != null ? messages.size() : 0);
    }
    
    @Override
    public int getItemPosition(Object object) {
    	// Reporting every page as changed makes the pager rebuild its pages after
    	// setRichPushMessages, instead of keeping fragments for old messages.
    	return POSITION_NONE;
    }
    
    public void setRichPushMessages(List<RichPushMessage> messages) {
    	this.messages = messages;
    	notifyDataSetChanged();
    }
}
