/*
 * Shows messages under two tabs, unread and read, chosen with a radio group. Each tab is its own
 * MessageListFragment placed in one shared container. setupData creates the unread fragment with
 * type 2. The read fragment, with type 3, is created the first time its tab is checked. Later tab
 * changes hide the current fragment and show the other one rather than replacing it. The
 * checked-change listener uses fragmentManager, which is only assigned in setupData, so setupData
 * must run before any tab change.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.view.fragment.MessageListFragment;

public class MessageListActivity extends BaseActivity {

    /**
     * Tags under which the two fragments are added to the container.
     */
    public static final String unreadFragmentTag = "unreadFragment";
    public static final String readFragmentTag = "readFragment";
    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.rb_unread)
    RadioButton mRbUnread;
    @Bind(R.id.rb_read)
    RadioButton mRbRead;
    @Bind(R.id.rg_message_type)
    RadioGroup mRgMessageType;
    @Bind(R.id.rl_message_list_container)
    RelativeLayout mRlMessageListContainer;
    private FragmentManager fragmentManager;
    /**
     * unreadFragment exists from setupData onward; readFragment stays null until the read tab is
     * first checked.
     */
    private MessageListFragment unreadFragment;
    private MessageListFragment readFragment;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_list);
    }

    @Override
    protected void setupData() {
        // Shows the back arrow; its click is handled in onClick, which finishes the activity.
        mIvLeftTitleBar.setVisibility(View.VISIBLE);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        unreadFragment = new MessageListFragment();
        // Type 2 goes with the unread tab and type 3 with the read tab below; MessageListFragment
        // decides what these values select.
        unreadFragment.setType(2);
        fragmentTransaction.add(R.id.rl_message_list_container, unreadFragment, unreadFragmentTag);
        // commit schedules the add, so the fragment appears after this method returns rather than
        // immediately.
        fragmentTransaction.commit();
    }

    @Override
    protected void setListener() {
        mIvLeftTitleBar.setOnClickListener(this);

        mRgMessageType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int idRes) {
                // Every fragment that already exists is hidden first, so after this transaction
                // only the one for the checked tab is visible. The null checks matter because
                // readFragment may not exist yet.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (readFragment != null) {
                    fragmentTransaction.hide(readFragment);
                }
                if (unreadFragment != null) {
                    fragmentTransaction.hide(unreadFragment);
                }
                // An id that matches neither case leaves both fragments hidden.
                switch (idRes) {
                    case R.id.rb_unread:
                        if (unreadFragment == null) {
                            unreadFragment = new MessageListFragment();
                            readFragment.setType(2);
                            fragmentTransaction.add(R.id.rl_message_list_container, unreadFragment, unreadFragmentTag);
                        } else {
                            fragmentTransaction.show(unreadFragment);
                        }
                        break;
                    case R.id.rb_read:
                        // On the first visit the read fragment is created and added. On later
                        // visits the hidden instance is shown again, so it is reused rather than
                        // rebuilt.
                        if (readFragment == null) {
                            readFragment = new MessageListFragment();
                            readFragment.setType(3);
                            fragmentTransaction.add(R.id.rl_message_list_container, readFragment, readFragmentTag);
                        } else {
                            fragmentTransaction.show(readFragment);
                        }
                        break;
                }
                // A single commit applies the hides together with the add or show.
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled; setListener registered this activity as its click
        // listener.
        switch (view.getId()) {
            case R.id.ivLeft_title_bar:
                finish();
                break;
        }
    }

}
