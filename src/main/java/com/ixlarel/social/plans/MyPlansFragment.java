/*
 * Shows the user's active plans along with two buttons. onCreateView binds the two buttons, the
 * active list and the no-active text into a BindingHolder under a ScrollView root. onViewCreated
 * builds activeAdapter for the stored user id, attaches it and the button listeners, and launches
 * MultiStepCoroutine. onResume launches the same coroutine again whenever activeAdapter exists.
 */
package com.ixlarel.social.plans;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.social.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActionCallback;
import unnamed.App;
import unnamed.BindingHolder;
import unnamed.ErrorHelpers;
import unnamed.MultiStepCoroutine;
import unnamed.PlanListAdapter;
import unnamed.TabClickListener;
import unnamed.ViewFactory;
import unnamed.Launcher;
import unnamed.Utils;
import unnamed.ViewTraceHelper;

public final class MyPlansFragment extends Fragment {
   public BindingHolder binding;
   /**
    * Created in onViewCreated and kept across view recreation, since onDestroyView clears only
    * binding. onResume loads only while it is non-null.
    */
   public PlanListAdapter activeAdapter;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_my_plans, container, false);
      // missingId tracks the id being looked up, so the error names the first view that is absent,
      // such as tv_no_active if the other three are found.
      int missingId = R.id.btn_history_created;
      Button btnHistoryCreated = (Button)Utils.findChildViewById(view, R.id.btn_history_created);
      if (btnHistoryCreated != null) {
         missingId = R.id.btn_history_joined;
         Button btnHistoryJoined = (Button)Utils.findChildViewById(view, R.id.btn_history_joined);
         if (btnHistoryJoined != null) {
            missingId = R.id.rv_active_plan;
            RecyclerView rvActive = (RecyclerView)Utils.findChildViewById(view, R.id.rv_active_plan);
            if (rvActive != null) {
               missingId = R.id.tv_no_active;
               TextView tvNoActive = (TextView)Utils.findChildViewById(view, R.id.tv_no_active);
               if (tvNoActive != null) {
                  // The layout's root has to be a ScrollView, or this cast throws.
                  ScrollView root = (ScrollView)view;
                  this.binding = new BindingHolder(root, btnHistoryCreated, btnHistoryJoined, rvActive, tvNoActive);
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
      // Only the views are dropped here; activeAdapter survives for the next view.
      this.binding = null;
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (this.activeAdapter != null) {
         // Fragments run onViewCreated before onResume, so activeAdapter is already set at the
         // first resume, and this launch follows the one started in onViewCreated.
         Launcher.launch(ViewTraceHelper.getLifecycleScope(this), null, new MultiStepCoroutine(this, null, 12), 3);
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      SharedPreferences prefs = App.prefs;

      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         throw null;
      } else {
         // A missing user_id entry yields 0 as the adapter's user id.
         int userId = prefs.getInt("user_id", 0);
         this.activeAdapter = new PlanListAdapter(userId, new ViewFactory(24), new ActionCallback(6, this), false);
         BindingHolder current = this.binding;
         RecyclerView activeList = (RecyclerView)current.thirdView;
         PlanListAdapter adapter = this.activeAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activeAdapter");
            throw null;
         } else {
            activeList.setAdapter(adapter);
            current = this.binding;
            ((Button)current.firstView).setOnClickListener(new TabClickListener(this, 0));
            current = this.binding;
            ((Button)current.secondView).setOnClickListener(new TabClickListener(this, 1));
            Launcher.launch(ViewTraceHelper.getLifecycleScope(this), null, new MultiStepCoroutine(this, null, 12), 3);
         }
      }
   }
}
