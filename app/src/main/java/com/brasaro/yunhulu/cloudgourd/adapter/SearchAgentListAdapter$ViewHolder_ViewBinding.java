/*
 * Binds the six view fields of SearchAgentListAdapter.ViewHolder to their views in an item layout
 * and clears them again. The constructor looks up each ID under source and casts it to the field's
 * type. unbind() nulls the same fields so that the holder no longer points at the views.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;

public class SearchAgentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAgentListAdapter.ViewHolder target;

  @UiThread
  public SearchAgentListAdapter$ViewHolder_ViewBinding(SearchAgentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or if the view has
    // another type. The quoted field name is used in that error message.
    target.civAgentPicture = Utils.findRequiredViewAsType(source, R.id.civ_agent_picture, "field 'civAgentPicture'", CircleImageView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvCertificationNumber = Utils.findRequiredViewAsType(source, R.id.tv_certification_number, "field 'tvCertificationNumber'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvInOrganization = Utils.findRequiredViewAsType(source, R.id.tv_in_organization, "field 'tvInOrganization'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and the field is cleared first, so a second unbind() finds null and throws
    // instead of running twice.
    SearchAgentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAgentPicture = null;
    target.tvAgentName = null;
    target.tvCertificationNumber = null;
    target.tvMajor = null;
    target.tvInOrganization = null;
    target.rlLayout = null;
  }
}
