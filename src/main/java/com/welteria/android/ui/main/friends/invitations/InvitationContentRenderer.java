/*
 * Splits matching results into registered and unregistered users. For each non-empty group it adds
 * an inflated header and an InvitableUserAdapter to a MergeAdapter, then installs that adapter on
 * the wrapper. The registered group always comes first.
 */
package com.welteria.android.ui.main.friends.invitations;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.dapper.welteria.R;
import com.welteria.android.core.friends.invites.matching.MatchingResult;
import com.welteria.android.ui.common.AdapterViewWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Renders {@link com.welteria.android.core.friends.invites.matching.MatchingResult}s to the argument {@link AdapterViewWrapper}
 */
public class InvitationContentRenderer {

    private final FragmentActivity activity;

    @Inject
    public InvitationContentRenderer(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void renderResults(List<MatchingResult> matchingResults, AdapterViewWrapper adapterViewWrapper) {
        MergeAdapter mergeAdapter = new MergeAdapter();
        List<MatchingResult> usingWelteria = new ArrayList<>();
        List<MatchingResult> notYetUsingWelteria = new ArrayList<>();
        // Each group keeps the input order; for example [A unregistered, B registered, C
        // registered] gives the rows: "using" header, B, C, "not yet using" header, A.
        for (MatchingResult matchingResult : matchingResults) {
            if (matchingResult.isRegistered()) {
                usingWelteria.add(matchingResult);
            } else {
                notYetUsingWelteria.add(matchingResult);
            }
        }
        addSection(mergeAdapter, usingWelteria, activity.getString(R.string.friends_invite_header_using_welteria), adapterViewWrapper.getAdapterView());
        addSection(mergeAdapter, notYetUsingWelteria, activity.getString(R.string.friends_invite_header_not_yet_using_welteria), adapterViewWrapper.getAdapterView());
        // Each call replaces the wrapper's adapter entirely instead of adding to the old one.
        adapterViewWrapper.setAdapter(mergeAdapter);
    }

    private void addSection(MergeAdapter mergeAdapter, List<MatchingResult> matchingResults, String headerTitle, AdapterView parent) {
        // An empty group gets no header; when both groups are empty the MergeAdapter has no rows
        // at all.
        if (matchingResults.isEmpty()) {
            return;
        }
        // Inflating against the parent gives the header the right layout params, and attachToRoot
        // is false because the MergeAdapter supplies the view. The layout's root must be a
        // TextView or the cast fails.
        TextView header = (TextView) LayoutInflater.from(activity).inflate(R.layout.view_list_section_header, parent, false);
        header.setText(headerTitle);
        // The header goes in before its section's adapter, so it sits directly above that
        // section's rows.
        mergeAdapter.addView(header);
        mergeAdapter.addAdapter(new InvitableUserAdapter(activity, matchingResults));
    }
}
