/*
 * Single callback, deployMember, that hands the implementer a list of Bp records.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.beebl.model.Bp;

import java.util.List;

public interface MemberI {
    public void deployMember(List<Bp> members);
}
