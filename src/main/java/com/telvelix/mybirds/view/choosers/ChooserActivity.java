/*
 * Hosts one of many picker screens in a single activity, choosing which one from an integer
 * "requestCode" extra. Each static starter in IntentFactory builds an Intent with that code plus
 * payload extras (INTENT_PARENT_ID, INTENT_EXTRA_DATA, INTENT_ITEM_SELECTED or "specie") and
 * launches it. onContentCreated reads the same keys back, builds the matching fragment and picks a
 * toolbar title resource, which createFragment and getToolbarTitle then return. The code in the
 * extra picks the screen, while the code passed to startActivityForResult is the one the caller
 * sees with the result. The two codes differ for three starters.
 */
package com.telvelix.mybirds.view.choosers;

import app.dialogs.TextFragment;
import app.dialogs.ToolbarActivity;

import chooser.CategoryListFragment;
import colors.ColorPickerFragment;
import chooser.EggStatusPickerFragment;
import chooser.MutationChooserFragment;
import chooser.PairChooserFragment;
import chooser.SpecieChooserFragment;
import chooser.StatusPickerFragment;
import chooser.VarietyPickerFragment;

import app.support.ErrorReporter;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;
import com.telvelix.mybirds.view.model.StatusList;

import java.io.Serializable;

/**
 * Generic Activity for fragment choosers.
 */
public class ChooserActivity extends ToolbarActivity {

  /**
   * Set only by onContentCreated and returned unchanged by createFragment, so it is still null if
   * createFragment is asked for it first.
   */
  private Fragment fragment;

  /**
   * Stays 0 until onContentCreated assigns a string resource id in one of its branches, default
   * included.
   */
  private int titleResId;

  @Override
  protected Fragment createFragment() {
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return 2131558468;
  }

  @Override
  protected void onContentCreated(Bundle savedInstanceState, ViewGroup layoutParent) {
    // The code is -1 when the extra is missing, which falls to the default branch. item is read
    // once as a Serializable and cast per branch, while the parent, pair, mutation and code-17
    // branches ignore it and read long extras instead.
    int requestCode = getIntent().getIntExtra("requestCode", -1);
    Serializable item = getIntent().getSerializableExtra("INTENT_ITEM_SELECTED");
    switch (requestCode) {
      // Parent choosers: 5 gives FATHER and 6 gives MOTHER. INTENT_PARENT_ID carries the first
      // argument of startFatherChooser or startMotherChooser. INTENT_EXTRA_DATA is absent when sex
      // was null, so sex becomes -1 here.
      case 5:
      case 6:
        long birdId = getIntent().getLongExtra("INTENT_PARENT_ID", -1);
        long sex = getIntent().getLongExtra("INTENT_EXTRA_DATA", -1);
        BirdChooserFragment.ChooserType type = requestCode == 5 ?
            BirdChooserFragment.ChooserType.FATHER :
            BirdChooserFragment.ChooserType.MOTHER;
        fragment = BirdChooserFragment.newBirdChooser(birdId, type, sex);
        titleResId = 2131952286;
        break;
      // Pair choosers: 8 (startMalePairChooser) gives MALE_PAIR and 9 (startFemalePairChooser)
      // gives FEMALE_PAIR. The starter's first Long travels as INTENT_PARENT_ID and its second as
      // INTENT_EXTRA_DATA, and they arrive as the first and third arguments of newPairChooser.
      case 8:
      case 9:
        long femaleId = getIntent().getLongExtra("INTENT_PARENT_ID", -1);
        long maleId = getIntent().getLongExtra("INTENT_EXTRA_DATA", -1);
        BirdChooserFragment.ChooserType pairType =
            requestCode == 8 ?
                BirdChooserFragment.ChooserType.MALE_PAIR :
                BirdChooserFragment.ChooserType.FEMALE_PAIR;
        fragment = BirdChooserFragment.newPairChooser(femaleId, pairType, maleId);
        titleResId = 2131952286;
        break;
      // 15 and 7 both open the mutation chooser for the same specie id, in add mode and edit mode
      // respectively. Both starters return with result code 7, so the caller cannot tell them
      // apart by code.
      case 15:
        long specieId = getIntent().getLongExtra("INTENT_PARENT_ID", -1);
        fragment = MutationChooserFragment.newAddInstance(specieId);
        titleResId = 2131952293;
        break;
      case 7:
        // Reuses the variable declared in the branch above. All cases of a switch share one scope,
        // so it is assigned again here instead of being declared again.
        specieId = getIntent().getLongExtra("INTENT_PARENT_ID", -1);
        fragment = MutationChooserFragment.newEditInstance(specieId);
        titleResId = 2131952293;
        break;
      // 1 and 13 both open the specie chooser seeded with the current specie, in edit mode and add
      // mode, and both return with result code 1.
      case 1:
        fragment = SpecieChooserFragment.newEditInstance((Specie) item);
        titleResId = 2131952295;
        break;
      case 13:
        fragment = SpecieChooserFragment.newAddInstance((Specie) item);
        titleResId = 2131952295;
        break;
      // 2 and 14 pair up the same way for varieties. The specie comes from the separate "specie"
      // extra, and both return with code 2.
      case 2:
        fragment = VarietyPickerFragment
            .newEditInstance((Specie) getIntent().getParcelableExtra("specie"),
                (Variety) item);
        titleResId = 2131952298;
        break;
      case 14:
        fragment = VarietyPickerFragment
            .newAddInstance((Specie) getIntent().getParcelableExtra("specie"),
                (Variety) item);
        titleResId = 2131952298;
        break;
      // 10 and 12 open the same contact chooser, seeded with the current contact, in SALES or
      // PURCHASES mode.
      case 10:
        fragment = ContactChooserFragment
            .newContactChooser((Contact) item, ContactChooserFragment.ContactChooserMode.SALES);
        titleResId = 2131952291;
        break;
      case 12:
        fragment = ContactChooserFragment
            .newContactChooser((Contact) item, ContactChooserFragment.ContactChooserMode.PURCHASES);
        titleResId = 2131952291;
        break;
      // 3 and 11 open different status pickers from the same kind of StatusList payload.
      case 3:
        fragment = StatusPickerFragment.newInstance((StatusList) item);
        titleResId = 2131952296;
        break;
      case 11:
        fragment = EggStatusPickerFragment.newInstance((StatusList) item);
        titleResId = 2131952296;
        break;
      // String.valueOf turns a missing item into the text "null" rather than a null reference.
      case 4:
        fragment = ColorPickerFragment.newInstance(String.valueOf(item));
        titleResId = 2131952290;
        break;
      // 16 and 18 cast the item to Long, so a missing extra passes null on to the fragment.
      case 16:
        fragment = CategoryListFragment.newInstance((Long) item);
        titleResId = 2131952289;
        break;
      // Unlike the other branches, this one reads INTENT_ITEM_SELECTED as a primitive long. Both
      // extras default to -1 when absent.
      case 17:
        long lpairId = getIntent().getLongExtra("INTENT_EXTRA_DATA", -1);
        long lselectionId = getIntent().getLongExtra("INTENT_ITEM_SELECTED", -1);
        fragment = PairChooserFragment.newInstance(lpairId, lselectionId);
        titleResId = 2131952292;
        break;
      case 18:
        fragment = ItemChooserFragment.newInstance((Long) item);
        titleResId = 2131952297;
        break;
      // Unknown codes, including the -1 from a missing extra, are reported, and a text fragment is
      // shown so the screen still opens with a fixed title and message.
      default:
        ErrorReporter.log("request code unknown for chooser fragment " + requestCode);
        titleResId = 2131951886;
        fragment = TextFragment.newInstance(getString(2131952547));
    }
  }

  @Override
  protected String getToolbarTitle(Bundle savedInstanceState) {
    return getString(titleResId);
  }

  /**
   * Each starter writes the "requestCode" extra that onContentCreated switches on, and separately
   * passes a code to startActivityForResult. That second code is the one the caller's
   * onActivityResult receives.
   */
  public abstract static class IntentFactory {
    /**
     * Starts a fragment for specie selection.
     *
     * @param context Context
     * @param script current selected specie
     * @param fragment user source fragment
     */
    public static void startSpecieChooser(Context context, Specie script, Fragment fragment) {
      // Extra code 1 selects the edit-mode specie chooser, and the result also comes back as 1.
      Intent intent = new Intent(context, ChooserActivity.class);
      intent.putExtra("requestCode", 1);
      intent.putExtra("INTENT_ITEM_SELECTED", (Serializable) script);
      fragment
          .startActivityForResult(intent, 1);
    }

    /**
     * Starts a fragment for specie selection.
     *
     * @param context Context
     * @param script current selected specie
     * @param fragment user source fragment
     */
    public static void startSpecieListChooser(Context context, Specie script, Fragment fragment) {
      Intent intent = new Intent(context, ChooserActivity.class);
      // Extra code 13 selects add mode, but the result still comes back as 1, the same as
      // startSpecieChooser.
      intent.putExtra("requestCode", 13);
      intent.putExtra("INTENT_ITEM_SELECTED", (Serializable) script);
      fragment
          .startActivityForResult(intent, 1);
    }

    /**
     * Starts a fragment for variety selection.
     *
     * @param context Context
     * @param specie to get varieties
     * @param variety current selected variety
     * @param fragment user source fragment
     */
    public static void startVarietyListChooser(Context context, Specie specie, Variety variety,
        Fragment fragment) {
      Intent intent = new Intent(context, ChooserActivity.class);
      // Extra 14 selects add mode, and the result code 2 matches that of startVarietyChooser.
      intent.putExtra("requestCode", 14);
      intent.putExtra("specie", (Parcelable) specie);
      intent.putExtra("INTENT_ITEM_SELECTED", (Parcelable) variety);
      fragment.startActivityForResult(intent, 2);
    }

    /**
     * Starts a fragment for variety selection.
     *
     * @param context Context
     * @param specie to get varieties
     * @param variety current selected variety
     * @param fragment user source fragment
     */
    public static void startVarietyChooser(Context context, Specie specie, Variety variety,
        Fragment fragment) {
      Intent intent = new Intent(context, ChooserActivity.class);
      intent.putExtra("requestCode", 2);
      intent.putExtra("specie", (Parcelable) specie);
      intent.putExtra("INTENT_ITEM_SELECTED", (Parcelable) variety);
      fragment.startActivityForResult(intent, 2);
    }

    /**
     * Starts a fragment for mutation selection.
     *
     * @param specieId of the selected specie
     * @param mutation current selected mutation
     * @param fragment user source fragment
     */
    public static void startMutationChooser(Long specieId, Mutation mutation, Fragment fragment) {
      Intent intent = new Intent(fragment.getActivity(), ChooserActivity.class);
      // Extra 7 selects edit mode, and the result code is also 7.
      intent.putExtra("requestCode", 7);
      intent.putExtra("INTENT_PARENT_ID", specieId);
      intent.putExtra("INTENT_ITEM_SELECTED", (Serializable) mutation);
      fragment.startActivityForResult(intent, 7);
    }

    /**
     * Starts a fragment for mutation selection.
     *
     * @param specieId of the selected specie
     * @param mutation current selected mutation
     * @param fragment user source fragment
     */
    public static void startMutationListChooser(Long specieId, Mutation mutation,
        Fragment fragment) {
      Intent intent = new Intent(fragment.getActivity(), ChooserActivity.class);
      // Extra 15 selects add mode, yet the result comes back as 7, matching startMutationChooser.
      intent.putExtra("requestCode", 15);
      intent.putExtra("INTENT_PARENT_ID", specieId);
      intent.putExtra("INTENT_ITEM_SELECTED", (Serializable) mutation);
      fragment.startActivityForResult(intent, 7);
    }

    /**
     * Starts a fragment for pair selection.
     *
     * @param requestCode request code, also used as the result request code
     * @param fragment user source fragment
     */
    private static void startChooserWithCode(int requestCode, Long currentId, Long specieId,
        Bird bird, Fragment fragment) {
      // Unlike the specie, variety and mutation starters, this helper uses one value for both the
      // extra code and the result code.
      Intent intent = new Intent(fragment.getActivity(), ChooserActivity.class);
      intent.putExtra("requestCode", requestCode);
      intent.putExtra("INTENT_PARENT_ID", currentId);
      intent.putExtra("INTENT_EXTRA_DATA", specieId);
      intent.putExtra("INTENT_ITEM_SELECTED", (Serializable) bird);
      fragment.startActivityForResult(intent, requestCode);
    }

    public static void startMalePairChooser(Long femaleId, Long specie, Bird currentId,
        Fragment fragment) {
      // Code 8 becomes MALE_PAIR in onContentCreated.
      startChooserWithCode(8, femaleId, specie, currentId,
          fragment);
    }

    public static void startFemalePairChooser(Long maleId, Long specie, Bird currentId,
        Fragment fragment) {
      // Code 9 becomes FEMALE_PAIR in onContentCreated.
      startChooserWithCode(9, maleId, specie, currentId,
          fragment);
    }

    /**
     * Starts a fragment for parent selection.
     *
     * @param specieId sent as parent id
     * @param bird current selected bird
     * @param fragment user source fragment
     * @param sex extra data, only sent if not null
     * @param requestCode request code, also used as the result request code
     */
    private static void startParentChooser(Long specieId, Bird bird, Fragment fragment, Long sex,
        int requestCode) {
      Intent intent = new Intent(fragment.getActivity(), ChooserActivity.class);
      intent.putExtra("requestCode", requestCode);
      intent.putExtra("INTENT_PARENT_ID", specieId);
      // Leaving the key out, rather than storing null, makes the activity's getLongExtra fall back
      // to -1.
      if (sex != null) {
        intent.putExtra("INTENT_EXTRA_DATA", sex);
      }
      intent.putExtra("INTENT_ITEM_SELECTED", (Serializable) bird);
      fragment.startActivityForResult(intent, requestCode);
    }

    public static void startFatherChooser(Long speciesId, Bird bird, Fragment fragment, Long sex) {
      // Code 5 selects the FATHER chooser and is also the result code.
      startParentChooser(speciesId, bird, fragment, sex, 5);
    }

    public static void startMotherChooser(Long specieId, Bird bird, Fragment fragment, Long sex) {
      // Code 6 selects the MOTHER chooser and is also the result code.
      startParentChooser(specieId, bird, fragment, sex, 6);
    }

    /**
     * Code 10 opens the contact chooser in SALES mode, and the contact goes in through the
     * Parcelable overload.
     */
    public static void startSalesChooser(Contact contact, Fragment fragment) {
      Intent intent = new Intent(fragment.getActivity(), ChooserActivity.class);
      intent.putExtra("requestCode", 10);
      intent.putExtra("INTENT_ITEM_SELECTED", (Parcelable) contact);
      fragment.startActivityForResult(intent, 10);
    }

    /**
     * Because a Long is Serializable, the compiler picks the Serializable overload of putExtra
     * without unboxing. That lets onContentCreated read the value through getSerializableExtra and
     * cast it back to Long.
     */
    public static void startLongChooser(Long script, Fragment fragment) {
      Intent intent = new Intent(fragment.getActivity(), ChooserActivity.class);
      intent.putExtra("requestCode", 16);
      intent.putExtra("INTENT_ITEM_SELECTED", script);
      fragment.startActivityForResult(intent, 16);
    }

    /**
     * script travels as INTENT_EXTRA_DATA into PairChooserFragment's first argument, while the
     * selection is read back with getLongExtra rather than as a Serializable.
     */
    public static void startLongPairChooser(Long script, Long selection, Fragment fragment) {
      Intent intent = new Intent(fragment.getActivity(), ChooserActivity.class);
      intent.putExtra("requestCode", 17);
      intent.putExtra("INTENT_EXTRA_DATA", script);
      intent.putExtra("INTENT_ITEM_SELECTED", selection);
      fragment.startActivityForResult(intent, 17);
    }

    /**
     * Code 12 gives PURCHASES mode; otherwise it matches startSalesChooser.
     */
    public static void startPurchasesChooser(Contact contact, Fragment fragment) {
      Intent intent = new Intent(fragment.getActivity(), ChooserActivity.class);
      intent.putExtra("requestCode", 12);
      intent.putExtra("INTENT_ITEM_SELECTED", (Parcelable) contact);
      fragment.startActivityForResult(intent, 12);
    }

    /**
     * Code 3 opens StatusPickerFragment, while startStatusChooser below uses 11 for
     * EggStatusPickerFragment. Either way the StatusList is read back with getSerializableExtra
     * and cast.
     */
    public static void startStatusListChooser(Context context,
        StatusList script, Fragment fragment) {
      Intent intent = new Intent(context, ChooserActivity.class);
      intent.putExtra("requestCode", 3);
      intent.putExtra("INTENT_ITEM_SELECTED", script);
      fragment.startActivityForResult(intent, 3);
    }

    public static void startStatusChooser(Context context, StatusList script, Fragment fragment) {
      Intent intent = new Intent(context, ChooserActivity.class);
      intent.putExtra("requestCode", 11);
      intent.putExtra("INTENT_ITEM_SELECTED", script);
      fragment.startActivityForResult(intent, 11);
    }

    /**
     * The result goes to the launcher's registered callback rather than to onActivityResult, so
     * only the extra code 18 matters. The fragment is used only to get its activity as the
     * Intent's context.
     */
    public static void launchLongChooser(Long script, Fragment fragment,
        ActivityResultLauncher<Intent> launcher) {
      Intent intent = new Intent(fragment.getActivity(), ChooserActivity.class);
      intent.putExtra("requestCode", 18);
      intent.putExtra("INTENT_ITEM_SELECTED", script);
      launcher.launch(intent);
    }
  }

  /**
   * The same starters, under the names some callers use.
   */
  public abstract static class ChooserLauncher extends IntentFactory {
  }

  /**
   * Declares nothing of its own; its public static starters are inherited from IntentFactory, so
   * calling them through this name runs the same code. The private helpers are not reachable
   * through it.
   */
  public abstract static class Launcher extends IntentFactory {
  }
}
