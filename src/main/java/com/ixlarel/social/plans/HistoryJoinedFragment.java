/*
 * Mirrors HistoryCreatedFragment, but inflates fragment_history_joined and passes different
 * numbers to ClickHandler, ViewFactory, ActionCallback and MultiStepCoroutine. onCreateView binds
 * the progress bar, list, toolbar and empty text into a HistoryBinding. onViewCreated reads the
 * user id from App.prefs, attaches a PlanListAdapter, shows progress and launches the load.
 */
package com.ixlarel.social.plans;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.social.R;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActionCallback;
import unnamed.App;
import unnamed.ClickHandler;
import unnamed.ErrorHelpers;
import unnamed.HistoryBinding;
import unnamed.MultiStepCoroutine;
import unnamed.PlanListAdapter;
import unnamed.ViewFactory;
import unnamed.Launcher;
import unnamed.Utils;
import unnamed.ViewTraceHelper;

public final class HistoryJoinedFragment extends Fragment {
   public HistoryBinding binding;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_history_joined, container, false);
      // Each lookup first stores its id here, so the error names the first view that came back
      // null, such as rv_history if only progress was found.
      int missingId = R.id.progress;
      ProgressBar progress = (ProgressBar)Utils.findChildViewById(view, R.id.progress);
      if (progress != null) {
         missingId = R.id.rv_history;
         RecyclerView rvHistory = (RecyclerView)Utils.findChildViewById(view, R.id.rv_history);
         if (rvHistory != null) {
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar)Utils.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
               missingId = R.id.tv_empty;
               TextView tvEmpty = (TextView)Utils.findChildViewById(view, R.id.tv_empty);
               if (tvEmpty != null) {
                  // A root other than LinearLayout makes this cast throw.
                  LinearLayout root = (LinearLayout)view;
                  this.binding = new HistoryBinding(root, progress, rvHistory, toolbar, tvEmpty);
                  return root;
               }
            }
         }
      }

      String missingName = view.getResources().getResourceName(missingId);
      ErrorHelpers.fail("Missing required view with ID: ".concat(missingName));
      return null;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Set to null once the view is gone; binding may be read again only after the next
      // onCreateView.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      HistoryBinding current = this.binding;
      current.toolbar.setNavigationOnClickListener(new ClickHandler(4, this));
      SharedPreferences prefs = App.prefs;

      // Reading prefs before App.prefs is assigned throws the uninitialized-property exception
      // naming prefs.
      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         throw null;
      } else {
         // An absent user_id entry yields 0, and that value goes to the adapter.
         int userId = prefs.getInt("user_id", 0);
         PlanListAdapter adapter = new PlanListAdapter(userId, new ViewFactory(18), new ActionCallback(4, this), true);
         HistoryBinding updated = this.binding;
         updated.recycler.setAdapter(adapter);
         updated = this.binding;
         // Made visible just before MultiStepCoroutine is launched with this adapter.
         updated.progress.setVisibility(View.VISIBLE);
         Launcher.launch(ViewTraceHelper.getLifecycleScope(this), null, new MultiStepCoroutine(adapter, this, null, 10), 3);
      }
   }
}
