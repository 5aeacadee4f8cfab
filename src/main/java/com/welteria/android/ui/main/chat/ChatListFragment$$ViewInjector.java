/*
 * Butter Knife view binding for ChatListFragment. inject finds the list_wrapper and content views
 * in source and stores them in the fragment's fields, failing if either is missing. reset clears
 * both fields.
 */
package com.welteria.android.ui.main.chat;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;
import com.welteria.android.ui.common.AdapterViewWrapper;

public class ChatListFragment$$ViewInjector {
  public static void inject(Finder finder, final ChatListFragment target, Object source) {
    target.listWrapper = (AdapterViewWrapper) finder.findRequiredView(source, R.id.list_wrapper, "field 'listWrapper'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.content, "field 'listView'");
  }

  public static void reset(ChatListFragment target) {
    target.listWrapper = null;
    target.listView = null;
  }
}
