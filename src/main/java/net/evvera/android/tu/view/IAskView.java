/*
 * Contract for AskFragment whose only own method passes it a Bounty list.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.model.Bounty;
import net.evvera.android.tu.ui.fragment.AskFragment;

public interface IAskView extends IBaseView<AskFragment>{
    void refreshRecyclerView(List<Bounty> list);
}
