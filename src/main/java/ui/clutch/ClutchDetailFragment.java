/*
 * Shows one clutch as a list and lets the user edit its eggs, delete the clutch, and set or remove
 * a foster pair. loadEggItems builds the rows: the male and female in pair mode, then a count
 * header, then the eggs. These rows reach the screen through loadData on the first load and
 * through reloadItems, diffed by ClutchItemComparator, after that. Arguments are read in
 * mapArguments, and the collaborators are injected before the fragment registers on the EventBus,
 * whose clutch, bird and egg-deleted events reload the list or finish the activity.
 * updateMenuVisibility runs on each menu rebuild and also caches fosterPairId for the menu
 * actions.
 */
package ui.clutch;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import app.di.ActionType;
import app.di.BirdTypeKey;
import app.di.ClutchEvent;
import app.di.EggDeletedEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfiguration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;
import com.telvelix.mybirds.view.choosers.ChooserActivity;
import com.telvelix.mybirds.view.egg.EggFormActivity;
import com.telvelix.mybirds.view.pair.PairDetailActivity;
import com.telvelix.mybirds.view.vh.EggViewHolder;
import com.telvelix.mybirds.view.vh.PairBirdViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;
import com.google.android.material.snackbar.Snackbar;

import app.inject.EggManager;
import app.inject.NotificationPermission;
import app.inject.PairService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.decor.ItemTypeDividerPredicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notes.FabClickProvider;
import app.notes.CustomToast;

import org.greenrobot.eventbus.ThreadMode;

import listdata.HeaderItem;
import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

public class ClutchDetailFragment extends RecyclerViewFragment implements FabClickProvider {

    private Long clutchId;
    private Long fosterPairId;
    private Specie specie;
    private boolean pairMode;
    private Long currentPairId;

    /**
     * These four collaborators are package-private so ClutchFragmentInjector can assign them, and
     * they stay null until assigned.
     */
    EggManager eggManager;

    PairService pairService;

    EventBus eventBus;

    NotificationPermission permissionChecker;

    /**
     * position indexes the adapter's full data, which also holds the header and, in pair mode, the
     * bird rows. This method is called only from the egg row listener. A ringed egg opens its
     * bird, and any other status opens the egg form.
     */
    private void onEggClicked(int position) {
        Egg egg = (Egg) super.getDataFromAdapter().get(position);
        if (egg.getEggStatus() == EggStatus.RINGED) {
            BirdDetailActivity.start(getActivity(), egg.getBirdId());
        } else {
            EggFormActivity.startEditEgg(getActivity(), egg, specie);
        }
    }

    /**
     * Returns true at once so the menu click counts as handled, and the deletion waits for the
     * dialog's OK. Because this fragment is subscribed with ThreadMode.MAIN, posting from the main
     * thread runs its own onClutchEvent directly, and that finishes the activity once the clutch
     * is gone.
     */
    private boolean confirmDeleteClutch() {
        DialogUtils.showConfirmWithTitle(getContext(), getParentFragmentManager(), 2131951886, 2131951837, new NoOpDialogListener() {
            @Override
            public void onOkDialogFragment() {
                eggManager.deleteClutch(clutchId);
                eventBus.post(new ClutchEvent(clutchId));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return true;
    }

    /**
     * Calls removeFosterPair for the clutch on OK, then handlePairRemoved decides whether this
     * screen still applies.
     */
    private boolean confirmDeleteEggs() {
        DialogUtils.showConfirmWithTitle(getContext(), getParentFragmentManager(), 2131951886, 2131951880, new NoOpDialogListener() {
            @Override
            public void onOkDialogFragment() {
                eggManager.removeFosterPair(clutchId);
                eventBus.post(new ClutchEvent(clutchId));
                handlePairRemoved();
            }
        });
        return true;
    }

    /**
     * Rows come out as male, female, header, eggs. For example, 3 eggs in pair mode give [male,
     * female, header, egg1, egg2, egg3]. The header's plural text uses the egg count taken before
     * anything is inserted. An empty clutch returns an empty list with no header or bird rows.
     */
    private List loadEggItems() {
        List list = eggManager.listEggsByClutch(clutchId);
        if (!list.isEmpty()) {
            String title = getResources().getQuantityString(2131820570, list.size(), list.size());
            list.add(0, new HeaderItem(title));
            if (this.pairMode == true) {
                Pair pair = pairService.getPairOfClutch(clutchId);
                list.add(0, pair.getMale());
                list.add(1, pair.getFemale());
            }
        }
        return list;
    }

    private void onEggItemClick(View itemView, int position) {
        onEggClicked(position);
    }

    /**
     * Bird rows exist only in pair mode, and this listener is registered only then.
     */
    private void onBirdItemClick(View itemView, int position) {
        Bird bird = (Bird) super.getDataFromAdapter().get(position);
        BirdDetailActivity.start(getContext(), bird.getId());
    }

    private void onAddEggClick(View view) {
        EggFormActivity.startNewEgg(getActivity(), specie, clutchId);
        // aapt v1 keeps type 0x01 for attrs, so the anim literals 0x7f010036/0x7f01001d are named.
        getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
    }

    /**
     * Saves the deleted egg again under its original clutch with its id cleared, then reloads so
     * the restored row reappears.
     */
    private void onUndoEggDelete(EggDeletedEvent egg, View view) {
        Egg _egg = egg.getEgg();
        _egg.setId(null);
        eggManager.saveEggWithClutch(_egg, egg.getClutch());
        reloadItems();
    }

    /**
     * putLong unboxes both ids, so a null clutchId or currentPairId throws NullPointerException.
     * PAIR is not set, so mapArguments reads pair mode as false.
     */
    public static ClutchDetailFragment newInstance(Long clutchId, Specie specie, Long currentPairId) {
        Bundle bundle = new Bundle();
        bundle.putLong("CLUTCHID", clutchId);
        bundle.putParcelable("SPECIE", specie);
        bundle.putLong("CURRENT_PAIR_ID", currentPairId);

        ClutchDetailFragment instance = new ClutchDetailFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * PAIR set to true adds the parents' rows to the list, registers the Bird row type, and stops
     * the go-to-parents item from being hidden.
     */
    public static ClutchDetailFragment newPairInstance(Long clutchId, Specie specie, Long currentPairId) {
        Bundle bundle = new Bundle();
        bundle.putLong("CLUTCHID", clutchId);
        bundle.putLong("CURRENT_PAIR_ID", currentPairId);
        bundle.putParcelable("SPECIE", specie);
        bundle.putBoolean("PAIR", true);

        ClutchDetailFragment instance = new ClutchDetailFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Every result other than RESULT_CANCELED is read as a pair choice, whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            onPairSelected(data);
        }
    }

    /**
     * A missing selection extra yields -1 and shows the error snackbar. Otherwise the chosen pair
     * becomes the foster pair, its detail screen opens and this activity finishes.
     */
    private void onPairSelected(Intent data) {
        long selected = data.getLongExtra("selection", -1);
        if (selected == -1) {
            Snackbar.make(fab, 2131952547, Snackbar.LENGTH_LONG).show();
        } else {
            eggManager.setFosterPair(selected, clutchId);
            PairDetailActivity.start(getContext(), selected);
            getActivity().finish();
            eventBus.post(new ClutchEvent(clutchId));
        }

    }

    /**
     * Invalidating makes onCreateOptionsMenu run again, which re-evaluates every item's
     * visibility.
     */
    private void refreshMenu() {
        reloadItems();
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Also refreshes the fosterPairId cache read by openFosterPair, openBirdChooser and
     * handlePairRemoved. The flags go straight to setVisible, so true shows the item. Example:
     * foster pair 7 viewed from pair 3 shows go-to-foster-parents and delete-eggs. Viewed from
     * pair 7, it shows go-to-female-male and delete-eggs. With no foster pair or no clutch, all
     * three items are hidden.
     */
    private void updateMenuVisibility(Menu menu) {
        Clutch clutch = eggManager.getClutch(clutchId);
        boolean hideOpenBirdPair = false;
        boolean hideFosterBird = false;
        boolean fosterPairExists = false;

        if (clutch != null) {
            fosterPairId = clutch.getFosterPairId();
            fosterPairExists = fosterPairId != null;
            hideOpenBirdPair = fosterPairExists && !fosterPairId.equals(currentPairId);
            hideFosterBird = fosterPairExists && fosterPairId.equals(currentPairId);
        }

        menu.findItem(R.id.menuitem_goto_foster_parents).setVisible(hideOpenBirdPair);
        menu.findItem(R.id.menuitem_goto_female_male).setVisible(hideFosterBird);
        menu.findItem(R.id.menuitem_delete_eggs).setVisible(fosterPairExists);
    }

    /**
     * Relies on the fosterPairId cached by updateMenuVisibility, which shows this item only when
     * that id is set and differs from currentPairId.
     */
    private boolean openFosterPair() {
        PairDetailActivity.start(getContext(), fosterPairId);
        getActivity().finish();
        return true;
    }

    /**
     * Prefers the foster pair over the clutch's own pair, and shows a toast when the clutch no
     * longer exists.
     */
    private boolean openPair() {
        Clutch clutch = eggManager.getClutch(clutchId);
        if (clutch != null) {
            PairDetailActivity.start(getContext(), clutch.getFosterPairId() != null ? clutch.getFosterPairId() : clutch.getPairId());
        } else {
            CustomToast.showToast(getLayoutInflater(), getActivity(), getString(2131952547));
        }

        return true;
    }

    private boolean openBirdPair() {
        Clutch clutch          = eggManager.getClutch(clutchId);
        Long   birdPairId      = clutch.getPairId();

        PairDetailActivity.start(getContext(), birdPairId);
        return true;
    }

    /**
     * Passes the clutch's own pair id and the cached foster pair id, and passes this fragment so
     * the selection returns through onActivityResult.
     */
    private boolean openBirdChooser() {
        Pair pair = pairService.getPairOfClutch(clutchId);

        ChooserActivity.IntentFactory.startLongPairChooser(pair.getId(), fosterPairId, this);
        return true;
    }

    /**
     * The menu is invalidated so reset-pair visibility is re-evaluated after incubation starts,
     * and the ClutchEvent tells other subscribers about the change.
     */
    private boolean onResetPair() {
        eggManager.startClutchIncubation(clutchId);
        getActivity().supportInvalidateOptionsMenu();
        eventBus.post(new ClutchEvent(clutchId));
        forceRefresh();
        return true;
    }

    /**
     * Diffs the freshly loaded rows against the current ones instead of replacing the whole list.
     */
    private void reloadItems() {
        super.swapItems(new ClutchItemComparator(this, loadEggItems()), true);
    }

    /**
     * If the pair viewed here was the foster pair just removed, the clutch no longer belongs on
     * this screen. Otherwise the cache is cleared and the menu rebuilt.
     */
    private void handlePairRemoved() {
        if (currentPairId.equals(fosterPairId)) {
            getActivity().finish();
        } else {
            fosterPairId = null;
            refreshMenu();
        }
    }

    /**
     * The floating button opens the new-egg form, and ItemTypeDividerPredicate chooses dividers by
     * item type.
     */
    @Override
    protected RecyclerViewConfiguration buildConfiguration() {
        return new RecyclerViewConfiguration.Builder()
                .setEmptyText(2131952190)
                .setEmptyIcon(2131230901)
                .setDividerPredicate(new ItemTypeDividerPredicate())
                .withDivider()
                .addFloatingButton(2131230914, getFabClickListener())
                .setProgressColor(ContextCompat.getColor(getContext(), 2131099719))
                .enableEndlessScroll()
                .build();
    }

    /**
     * incubationDays is injected only when a specie was passed. The Bird row type is added only in
     * pair mode, which matches when loadEggItems adds birds.
     */
    @Override
    protected Adapter createAdapter() {
        AdapterBuilder adapterBuilder = new AdapterBuilder(new ArrayList<>(), Egg.class);
        Map<String, Object> injections = new HashMap<>();

        if (specie != null) {
            injections.put("incubationDays", specie.getIncubationDays());
        }

        injections.put("fragmentManager", getActivity().getSupportFragmentManager());

        adapterBuilder.addRowTypeWithClickListenerAndInjections(Egg.class, EggViewHolder.class,
                2131558496, this::onEggItemClick, injections);
        adapterBuilder.addRowType(HeaderItem.class, HeaderViewHolder.class, 2131558515);
        if (pairMode == true) {
            adapterBuilder.addRowTypeWithClickListener(Bird.class, PairBirdViewHolder.class, 2131558602, this::onBirdItemClick);
        }
        return adapterBuilder.build();
    }

    @Override
    public View.OnClickListener getFabClickListener() {
        return this::onAddEggClick;
    }

    /**
     * inject must come first, because register is called on the injected eventBus. onDestroy
     * undoes the registration.
     */
    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        eventBus.register(this);
    }

    /**
     * The page request is ignored, so every load returns the whole clutch list at once.
     */
    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        return ListDataFactory.fromList(loadEggItems());
    }

    /**
     * Missing keys fall back to Bundle defaults: getLong gives 0 and PAIR gives false.
     */
    @Override
    protected void mapArguments(Bundle args) {
        if (args == null) {
            throw new IllegalArgumentException("create with newInstance");
        }
        clutchId = args.getLong("CLUTCHID");
        specie = args.getParcelable("SPECIE");
        pairMode = args.getBoolean("PAIR", false);
        currentPairId = args.getLong("CURRENT_PAIR_ID");
    }

    /**
     * Each check here switches an item in one direction only, so otherwise it keeps its inflated
     * visibility. Reset-pair shows when some egg has no status, and delete-clutch hides once any
     * egg is ringed.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131689480, menu);

        if (pairMode == false) {
            menu.findItem(R.id.menuitem_goto_parents).setVisible(false);
        }

        if (eggManager.hasEggsWithoutStatus(clutchId))
            menu.findItem(R.id.menuitem_reset_pair).setVisible(true);

        if (eggManager.hasRingedEggs(clutchId))
            menu.findItem(R.id.menuitem_delete_clutch).setVisible(false);

        updateMenuVisibility(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * Every bird action except ActionType.INS reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBirdEvent(BirdTypeKey event) {
        if (!event.getType().equals(ActionType.INS)) {
            reloadItems();
        }
    }

    /**
     * Events for other clutches are ignored. If the clutch no longer exists, the screen closes;
     * otherwise the menu and list are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClutchEvent(ClutchEvent event) {
        if (event.getClutchId().equals(clutchId)) {
            if (eggManager.getClutch(clutchId) == null && getActivity() != null) {
                getActivity().finish();
            } else {
                getActivity().invalidateOptionsMenu();
                reloadItems();
            }
        }
    }

    /**
     * The undo action keeps the event, so onUndoEggDelete can restore the egg with its clutch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggDeleted(EggDeletedEvent event) {
        Snackbar.make(fab, getString(2131951897), Snackbar.LENGTH_LONG)
                .setAction(getString(2131952546), v -> onUndoEggDelete(event, v))
                .show();
    }

    /**
     * After each load, POST_NOTIFICATIONS is requested with request code 1 whenever
     * markPermissionRequested returns true.
     */
    @Override
    protected void onPostExecuteAdditionalActions(ListDataSource result) {
        super.onPostExecuteAdditionalActions(result);
        if (permissionChecker.markPermissionRequested()) {
            requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                    1);
        }
    }

    /**
     * Every listed item returns true to mark it consumed, and unknown ids fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            case R.id.menuitem_choose_female_male:
                returnValue = openBirdChooser();
                break;
            case R.id.menuitem_delete_clutch:
                returnValue = confirmDeleteClutch();
                break;
            case R.id.menuitem_delete_eggs:
                returnValue = confirmDeleteEggs();
                break;
            case R.id.menuitem_goto_parents:
                returnValue = openPair();
                break;
            case R.id.menuitem_goto_foster_parents:
                returnValue = openFosterPair();
                break;
            case R.id.menuitem_reset_pair:
                returnValue = onResetPair();
                break;
            case R.id.menuitem_goto_female_male:
                returnValue = openBirdPair();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }
}
