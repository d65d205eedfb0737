/*
 * Lists notifications in a vertical RecyclerView. onCreateView binds the four required child views
 * into a BindingHolder, or reports the first one that is missing. onViewCreated wires the back
 * button, attaches a NotificationAdapter, shows the progress bar and launches MultiStepCoroutine
 * with the fragment and adapter. binding is valid only between onCreateView and onDestroyView.
 */
package com.ixlarel.social.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.social.R;

import unnamed.BindingHolder;
import unnamed.ClickHandler;
import unnamed.CloseUtils;
import unnamed.ErrorHelpers;
import unnamed.MultiStepCoroutine;
import unnamed.NotificationAdapter;
import unnamed.Launcher;
import unnamed.Utils;
import unnamed.ViewTraceHelper;

public final class NotificationsFragment extends Fragment {
   public BindingHolder binding;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_notifications, container, false);
      // missingId always holds the id looked up next, so a null lookup is reported by name. If the
      // button is found but layout_empty is absent, the message names layout_empty.
      int missingId = R.id.btn_back_my_plans;
      Button btnBackMyPlans = (Button)Utils.findChildViewById(view, R.id.btn_back_my_plans);
      if (btnBackMyPlans != null) {
         missingId = R.id.layout_empty;
         LinearLayout layoutEmpty = (LinearLayout)Utils.findChildViewById(view, R.id.layout_empty);
         if (layoutEmpty != null) {
            missingId = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar)Utils.findChildViewById(view, R.id.progress_bar);
            if (progressBar != null) {
               missingId = R.id.rv_notifications;
               RecyclerView rvNotifications = (RecyclerView)Utils.findChildViewById(view, R.id.rv_notifications);
               if (rvNotifications != null) {
                  // The layout's root has to be a LinearLayout, or this cast throws.
                  LinearLayout root = (LinearLayout)view;
                  this.binding = new BindingHolder(root, btnBackMyPlans, layoutEmpty, progressBar, rvNotifications);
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
      // Cleared so the fragment keeps no views after its hierarchy is destroyed; binding is usable
      // again only after the next onCreateView.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      BindingHolder current = this.binding;
      ((Button)current.firstView).setOnClickListener(new ClickHandler(7, this));
      CloseUtils callback = NotificationAdapter.DEFAULT_CALLBACK;
      NotificationAdapter adapter = new NotificationAdapter(callback);
      current = this.binding;
      RecyclerView recycler = (RecyclerView)current.fourthView;
      Context context = this.requireContext();
      // Orientation 1 is vertical, and false means items are not laid out in reverse.
      recycler.setLayoutManager(new LinearLayoutManager(context, 1, false));
      current = this.binding;
      ((RecyclerView)current.fourthView).setAdapter(adapter);
      current = this.binding;
      ((ProgressBar)current.thirdView).setVisibility(View.VISIBLE);
      Launcher.launch(ViewTraceHelper.getLifecycleScope(this), null, new MultiStepCoroutine(this, adapter, null, 13), 3);
   }
}
