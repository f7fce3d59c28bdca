/*
 * Turns an integer layout id into the ViewDataBinding subclass that wraps a view inflated from
 * that layout. The static table layoutCodes converts each accepted layout id into a dense internal
 * number from 1 to 256. getDataBinder looks the id up and requires the view to carry a tag. It
 * then splits the internal number into blocks of 50 to pick one of six createBindings helpers, and
 * that helper compares the tag with an exact expected string before constructing the binding. An
 * unknown id yields null, a known id on an untagged view throws RuntimeException, and a tag that
 * does not match throws IllegalArgumentException. collectDependencies supplies four further
 * mappers from other packages, and the array overload of getDataBinder returns null or throws but
 * never constructs a binding.
 */
package com.selvevan.grizzly;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ImageViewerBinding;
import app.ui.binding.NumberPickerBinding;
import app.ui.binding.RangeSeekBarBinding;
import app.ui.binding.GridRefreshBinding;
import app.ui.binding.EncounterUserBinding;
import app.ui.binding.GridRefreshBinding2;
import app.ui.binding.GiphyMessageItemBinding;
import app.ui.binding.StickerMessageItemBinding;
import app.ui.binding.DatePickerFormBinding;
import app.ui.binding.StatefulRecyclerBinding;
import app.ui.binding.FragmentContainerBindingImpl;
import app.ui.binding.NumberPickerFormBinding;
import app.ui.binding.RelationshipStatusBinding;
import app.ui.binding.EditProfileBinding;
import app.ui.binding.EncounterUserItemBinding;
import app.ui.binding.FragmentUserProfileBinding;
import app.ui.binding.SentDateBinding;
import app.ui.binding.StatusBinding;
import app.ui.binding.SettingsFormBinding;
import app.ui.binding.StatefulListBinding2;
import app.ui.binding.PrivatePhotosFragmentBinding;
import app.ui.binding.EditProfileBinding2;
import app.ui.binding.SaferSexPracticesBinding;
import app.ui.binding.EncounterCardBinding;
import app.ui.binding.MyProfileBinding;
import app.ui.binding.VisitorsListBinding;
import app.ui.binding.LocationMessageItemBinding;
import app.ui.binding.ImageMessageItemBinding;
import app.ui.binding.SettingsSwitchItemBinding;
import app.ui.binding.ProfileEditBinding;
import app.ui.binding.SimpleTextBinding;
import app.ui.binding.SafeSexPracticesBinding;
import app.ui.binding.EncounterUserItemBinding2;
import app.ui.binding.PhotoSetBinding;
import app.ui.binding.ScrollTextBinding;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.EncounterItemBinding;
import app.ui.binding.ToolbarImageBinding;
import app.ui.binding.FilterBindingImpl;
import app.ui.binding.FragmentContainerBinding5;
import app.ui.binding.SingleEditTextBinding;
import app.ui.binding.SingleEditTextFormBinding;
import app.ui.binding.ItemToggleBinding;
import app.ui.binding.ProfileSettingsBinding;
import app.ui.binding.ActionItemBinding;
import app.ui.binding.ConstraintContainerBinding;
import app.ui.binding.EncounterUserBinding2;
import app.ui.binding.ToolbarBinding4;
import app.ui.binding.DualButtonBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.BodyHairBinding;
import app.ui.binding.SexualPositionBinding;
import app.ui.binding.MyProfileBinding2;
import app.ui.binding.ProfileDetailBinding;
import app.ui.binding.IconTextBinding2;
import app.ui.binding.MessageItemBinding2;
import app.ui.binding.ProfileEmailBinding;
import app.ui.binding.ToolbarBinding6;
import app.ui.binding.ItemPhotoBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.BodyHairBinding2;
import app.ui.binding.InputFieldBinding;
import app.ui.binding.LabelBinding;
import app.ui.binding.ScrollableToolbarBinding;
import app.ui.binding.ProfileEditBindingImpl;
import app.ui.binding.SingleTextBinding;
import app.ui.binding.MessageItemBinding3;
import app.ui.binding.ProfileSummaryBindingImpl;
import app.ui.binding.AvatarUrlBinding;
import app.ui.binding.EncounterUserBinding3;
import app.ui.binding.BuildSelectionBinding;
import app.ui.binding.LabelsBinding;
import app.ui.binding.ImageViewBinding;
import app.ui.binding.FavoritesBinding;
import app.ui.binding.PhotoBinding;
import app.ui.binding.SnapBinding;
import app.ui.binding.ProfileSettingsBinding2;
import app.ui.binding.CardBackgroundBinding;
import app.ui.binding.ActionButtonsBinding;
import app.ui.binding.SignUpBinding;
import app.ui.binding.BuildSelectorBinding;
import app.ui.binding.ProfileSummaryBinding;
import app.ui.binding.InstagramPhotoItemBinding;
import app.ui.binding.StatefulGridBinding;
import app.ui.binding.ZoomPhotoBinding;
import app.ui.binding.StickerMessageBinding;
import app.ui.binding.ScrollTextLayoutBindingImpl;
import app.ui.binding.SelectorImageBinding;
import app.ui.binding.ProgressToolbarBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.ImageButtonTextBinding;
import app.ui.binding.PhotoClickBinding;
import app.ui.binding.ScrollToolbarBinding;
import app.ui.binding.GridFragmentBinding;
import app.ui.binding.EncounterUserItemBinding3;
import app.ui.binding.MessageItemBinding4;
import app.ui.binding.TextScrollBinding;
import app.ui.binding.SimpleLayoutBinding;
import app.ui.binding.VideoPlayerBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.TestingPracticesBinding;
import app.ui.binding.ClickableFrameBinding;
import app.ui.binding.DatePickerScreenBinding;

import app.ui.binding.ChatMessageBinding;
import app.ui.binding.VideoMessageBinding;
import app.ui.binding.ScrollableTextBinding;
import app.ui.binding.SearchInputBinding;
import app.ui.binding.SwitchToolbarBinding;
import app.ui.binding.GifSearchBinding2;
import app.ui.binding.TypeSelectionBinding;
import app.ui.binding.ButtonCardBinding;
import app.ui.binding.AppBarBinding;
import app.ui.binding.StatefulListBinding3;
import app.ui.binding.MessageItemBinding5;
import app.ui.binding.TitleBinding;
import app.ui.binding.ScrollTextBinding5;
import app.ui.binding.ToggleSwitchBinding;
import app.ui.binding.ButtonBinding;
import app.ui.binding.TypeFilterBinding;
import app.ui.binding.PhotoFilterItemBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.FormBinding2;
import app.ui.binding.NotificationSettingBinding;
import app.ui.binding.EmoticonMessageBinding;
import app.ui.binding.SimpleTextBinding3;
import app.ui.binding.ScrollContainerBinding;
import app.ui.binding.EditFormBinding;
import app.ui.binding.MapBinding2;
import app.ui.binding.DialogEthnicityBottomSheetBinding;
import app.ui.binding.DialogUserProfileMoreBinding;
import app.ui.binding.ItemPopupEncounterBinding;
import app.ui.binding.FragmentOnboardingPartnerCodeBinding;
import app.ui.binding.GiphyMessageBinding;
import app.ui.binding.SimpleClickBinding;
import app.ui.binding.ContainerBinding4;
import app.ui.binding.ScrollBinding2;
import app.ui.binding.InputFormBinding;
import app.ui.binding.DetailBinding2;
import app.ui.binding.RadioGroupBinding;
import app.ui.binding.EthnicityBinding;
import app.ui.binding.VerificationStatusBinding;
import app.ui.binding.ActionButtonsBinding2;
import app.ui.binding.MessageItemBinding6;
import app.ui.binding.ConversationItemBinding;
import app.ui.binding.ImageTextItemBinding;
import app.ui.binding.ScrollButtonBinding2;
import app.ui.binding.CameraPreviewBinding;
import app.ui.binding.ToolbarViewPagerBinding;
import app.ui.binding.StatefulTabsBinding;
import app.ui.binding.SexualPositionBinding2;
import app.ui.binding.ButtonPairBinding;
import app.ui.binding.PhotoGridItemBinding;
import app.ui.binding.LocationMessageBinding;
import app.ui.binding.TextItemBinding2;
import app.ui.binding.DrawableLabelBinding;
import app.ui.binding.ClickableScrollBinding;
import app.ui.binding.RecyclerStateBinding;
import app.ui.binding.SexualPositionBinding3;
import app.ui.binding.ButtonContainerBinding;
import app.ui.binding.RangeSeekBinding;
import app.ui.binding.ProfileBinding3;
import app.ui.binding.TextMessageBinding;
import app.ui.binding.SimpleTextBinding4;
import app.ui.binding.PhotoItemBinding;
import app.ui.binding.ScrollViewBinding2;
import app.ui.binding.SelectorBinding3;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ActivityUserProfileBinding;
import app.ui.binding.DialogGrrrrMessageBinding;
import app.ui.binding.DialogWhereILiveBottomSheetBinding;
import app.ui.binding.StatefulListBinding4;
import app.ui.binding.ConstraintBinding;
import app.ui.binding.PhotoItemBinding2;
import app.ui.binding.FrameBinding;
import app.ui.binding.SimpleLinearBinding;
import app.ui.binding.FormBinding3;
import app.ui.binding.ItemBinding;
import app.ui.binding.RangeBinding;
import app.ui.binding.ProfileContentBinding;
import app.ui.binding.EncounterUserItemBinding4;
import app.ui.binding.ContentGridBinding;
import app.ui.binding.MessageSentDateBinding;
import app.ui.binding.SquareImageCellBinding;
import app.ui.binding.SingleLinearBinding;
import app.ui.binding.SettingsItemsBinding;
import app.ui.binding.MainTabsBinding2;
import app.ui.binding.AccountEditBinding;
import app.ui.binding.HivStatusBinding;
import app.ui.binding.StatefulGridBinding2;
import app.ui.binding.PhotoItemBinding3;
import app.ui.binding.GridStatefulBinding;
import app.ui.binding.MessageItemBinding7;
import app.ui.binding.FrameContainerBinding;
import app.ui.binding.RetryPanelBinding;
import app.ui.binding.ContentFragmentBinding;
import app.ui.binding.PagerBinding2;
import app.ui.binding.PhotoGridBinding;
import app.ui.binding.HivStatusBinding2;
import app.ui.binding.ScrollViewBinding3;
import app.ui.binding.PhotoItemBinding4;
import app.ui.binding.ButtonRowBinding2;
import app.ui.binding.SnapMessageBinding;
import app.ui.binding.MediaItemBinding;
import app.ui.binding.ScrollButtonBindingImpl;
import app.ui.binding.FragmentHostBinding;
import app.ui.binding.MyProfileBinding3;
import app.ui.binding.WebViewBinding2;
import app.ui.binding.StatsItemBinding;
import app.ui.binding.EditProfileBinding3;
import app.ui.binding.EmoticonMessageBinding2;
import app.ui.binding.ProfileEditBinding2;
import app.ui.binding.StickerMessageBinding2;
import app.ui.binding.CheckableItemBinding;
import app.ui.binding.GridStateBinding;
import app.ui.binding.SettingsToolbarBinding;
import app.ui.binding.ActionButtonBinding3;
import app.ui.binding.PhotoEditorBinding;
import app.ui.binding.LookingForBinding;
import app.ui.binding.FragmentBlockedUsersBinding;
import app.ui.binding.ItemFacebookAlbumBinding;
import app.ui.binding.ActivityWelcomeSw600dpBinding;
import app.ui.binding.FragmentReportUserReasonBinding;
import app.ui.binding.ItemChatMyUnsupportedBinding;
import app.ui.binding.ItemSavedFiltersBinding;
import app.ui.binding.ProfileStatBottomSheetBinding;
import app.ui.binding.ActivityOnboardingBinding;
import app.ui.binding.DialogMaintenanceBinding;
import app.ui.binding.FragmentContactSupportDetailsBinding;
import app.ui.binding.ItemFacebookPhotoBinding;
import app.ui.binding.LinearContainerBinding;
import app.ui.binding.ClickableCardBinding;
import app.ui.binding.VideoMessageBinding2;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.CheckableRowBinding;
import app.ui.binding.SearchFormBinding2;
import app.ui.binding.PasswordResetBinding;
import app.ui.binding.FormActionsBinding;
import app.ui.binding.ListBinding2;
import app.ui.binding.SelectorBinding4;
import app.ui.binding.PagerScreenBinding;
import app.ui.binding.ActionButtonsBinding3;
import app.ui.binding.SquareImageBinding3;
import app.ui.binding.CheckableRowBinding2;
import app.ui.binding.ToolbarContainerBinding2;
import app.ui.binding.PasswordFormBinding;
import app.ui.binding.ThreeButtonBarBinding;
import app.ui.binding.SingleEditBinding;
import app.ui.binding.MatchPreviewBinding;
import app.ui.binding.CardBinding2;
import app.ui.binding.SettingsBinding;
import app.ui.binding.EmoticonMessageItemBinding;
import app.ui.binding.EncounterUserItemBinding5;
import app.ui.binding.EncounterListBinding;
import app.ui.binding.ActivityEmailSettingsBinding;
import app.ui.binding.StatefulEmptyBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no instance state, so one instance can serve any number of calls. Every lookup reads only
 * the static layoutCodes table, and a successful call costs one map lookup, one or two string
 * comparisons and one constructor call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by the layoutId values that getDataBinder receives; each stored value is the internal
     * number that selects a switch case in one of the createBindings helpers. The values start at
     * 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only mean "not in this
     * table". The initial capacity of 256 equals the number of puts in the static block, so the
     * backing arrays never need to grow while it is filled.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(256);

    static {
        // The table is written only here, during class initialisation; later calls only read it.
        // Keys are put in strictly ascending order and all are distinct, so each put lands after
        // the last stored key and none replaces an earlier mapping. A repeated key would silently
        // overwrite the earlier entry and leave that entry's internal number with no key that
        // reaches it.
        layoutCodes.put(2131623967, 1);
        // Internal numbers rise by exactly one per entry, from 1 here to 256 at the end. They
        // follow the alphabetical order of the layout names that appear in the helpers' tag
        // strings, so a new layout slotted in alphabetically would shift every later number and
        // every later case label with it.
        layoutCodes.put(2131623968, 2);
        layoutCodes.put(2131623969, 3);
        layoutCodes.put(2131623970, 4);
        layoutCodes.put(2131623971, 5);
        layoutCodes.put(2131623972, 6);
        layoutCodes.put(2131623973, 7);
        layoutCodes.put(2131623974, 8);
        layoutCodes.put(2131623975, 9);
        layoutCodes.put(2131623976, 10);
        layoutCodes.put(2131623977, 11);
        layoutCodes.put(2131623978, 12);
        layoutCodes.put(2131623979, 13);
        layoutCodes.put(2131623980, 14);
        layoutCodes.put(2131623981, 15);
        layoutCodes.put(2131623982, 16);
        layoutCodes.put(2131623983, 17);
        layoutCodes.put(2131623984, 18);
        layoutCodes.put(2131623985, 19);
        layoutCodes.put(2131623986, 20);
        layoutCodes.put(2131623987, 21);
        layoutCodes.put(2131623988, 22);
        layoutCodes.put(2131623989, 23);
        layoutCodes.put(2131623990, 24);
        layoutCodes.put(2131623991, 25);
        layoutCodes.put(2131623992, 26);
        layoutCodes.put(2131623993, 27);
        layoutCodes.put(2131623994, 28);
        layoutCodes.put(2131623995, 29);
        layoutCodes.put(2131623996, 30);
        layoutCodes.put(2131623997, 31);
        layoutCodes.put(2131623998, 32);
        layoutCodes.put(2131623999, 33);
        layoutCodes.put(2131624000, 34);
        layoutCodes.put(2131624001, 35);
        layoutCodes.put(2131624002, 36);
        layoutCodes.put(2131624003, 37);
        layoutCodes.put(2131624004, 38);
        layoutCodes.put(2131624005, 39);
        layoutCodes.put(2131624006, 40);
        layoutCodes.put(2131624007, 41);
        layoutCodes.put(2131624008, 42);
        layoutCodes.put(2131624009, 43);
        layoutCodes.put(2131624010, 44);
        layoutCodes.put(2131624011, 45);
        layoutCodes.put(2131624012, 46);
        layoutCodes.put(2131624013, 47);
        layoutCodes.put(2131624014, 48);
        layoutCodes.put(2131624015, 49);
        layoutCodes.put(2131624016, 50);
        layoutCodes.put(2131624017, 51);
        layoutCodes.put(2131624018, 52);
        layoutCodes.put(2131624019, 53);
        layoutCodes.put(2131624020, 54);
        layoutCodes.put(2131624021, 55);
        layoutCodes.put(2131624022, 56);
        layoutCodes.put(2131624023, 57);
        layoutCodes.put(2131624024, 58);
        layoutCodes.put(2131624025, 59);
        layoutCodes.put(2131624026, 60);
        layoutCodes.put(2131624027, 61);
        layoutCodes.put(2131624028, 62);
        // First gap in the keys: 2131624028 is followed by 2131624043, while the internal number
        // goes on from 62 to 63. Ids that fall in a gap have no entry, so getDataBinder gets 0 for
        // them and returns null.
        layoutCodes.put(2131624043, 63);
        layoutCodes.put(2131624044, 64);
        layoutCodes.put(2131624045, 65);
        layoutCodes.put(2131624046, 66);
        // Another gap: the keys jump from 2131624046 to 2131624053 while the numbers stay
        // consecutive at 66 and 67.
        layoutCodes.put(2131624053, 67);
        // The keys jump from 2131624053 to 2131624075 here; internal number 68 still follows 67
        // directly.
        layoutCodes.put(2131624075, 68);
        layoutCodes.put(2131624076, 69);
        layoutCodes.put(2131624077, 70);
        layoutCodes.put(2131624078, 71);
        layoutCodes.put(2131624079, 72);
        layoutCodes.put(2131624080, 73);
        layoutCodes.put(2131624081, 74);
        layoutCodes.put(2131624082, 75);
        layoutCodes.put(2131624083, 76);
        layoutCodes.put(2131624084, 77);
        layoutCodes.put(2131624085, 78);
        layoutCodes.put(2131624086, 79);
        layoutCodes.put(2131624087, 80);
        layoutCodes.put(2131624088, 81);
        layoutCodes.put(2131624089, 82);
        layoutCodes.put(2131624090, 83);
        layoutCodes.put(2131624091, 84);
        layoutCodes.put(2131624092, 85);
        // Keys 2131624093 and 2131624094 are skipped, so those ids return null from getDataBinder
        // even though they lie between mapped ids.
        layoutCodes.put(2131624095, 86);
        layoutCodes.put(2131624096, 87);
        layoutCodes.put(2131624097, 88);
        layoutCodes.put(2131624098, 89);
        layoutCodes.put(2131624099, 90);
        layoutCodes.put(2131624100, 91);
        layoutCodes.put(2131624101, 92);
        layoutCodes.put(2131624102, 93);
        layoutCodes.put(2131624103, 94);
        layoutCodes.put(2131624104, 95);
        layoutCodes.put(2131624105, 96);
        layoutCodes.put(2131624106, 97);
        layoutCodes.put(2131624107, 98);
        layoutCodes.put(2131624108, 99);
        layoutCodes.put(2131624109, 100);
        layoutCodes.put(2131624110, 101);
        layoutCodes.put(2131624111, 102);
        layoutCodes.put(2131624112, 103);
        layoutCodes.put(2131624113, 104);
        layoutCodes.put(2131624114, 105);
        layoutCodes.put(2131624115, 106);
        layoutCodes.put(2131624116, 107);
        layoutCodes.put(2131624117, 108);
        layoutCodes.put(2131624118, 109);
        layoutCodes.put(2131624119, 110);
        layoutCodes.put(2131624120, 111);
        // A larger gap: the keys move from 2131624120 to 2131624128 while the numbers go from 111
        // to 112.
        layoutCodes.put(2131624128, 112);
        layoutCodes.put(2131624129, 113);
        layoutCodes.put(2131624130, 114);
        layoutCodes.put(2131624131, 115);
        layoutCodes.put(2131624132, 116);
        layoutCodes.put(2131624133, 117);
        layoutCodes.put(2131624134, 118);
        layoutCodes.put(2131624135, 119);
        layoutCodes.put(2131624136, 120);
        layoutCodes.put(2131624137, 121);
        layoutCodes.put(2131624138, 122);
        layoutCodes.put(2131624139, 123);
        layoutCodes.put(2131624140, 124);
        layoutCodes.put(2131624141, 125);
        layoutCodes.put(2131624142, 126);
        layoutCodes.put(2131624143, 127);
        layoutCodes.put(2131624144, 128);
        layoutCodes.put(2131624145, 129);
        layoutCodes.put(2131624146, 130);
        layoutCodes.put(2131624147, 131);
        layoutCodes.put(2131624148, 132);
        layoutCodes.put(2131624149, 133);
        layoutCodes.put(2131624150, 134);
        layoutCodes.put(2131624151, 135);
        layoutCodes.put(2131624152, 136);
        layoutCodes.put(2131624153, 137);
        layoutCodes.put(2131624154, 138);
        layoutCodes.put(2131624155, 139);
        layoutCodes.put(2131624156, 140);
        layoutCodes.put(2131624157, 141);
        layoutCodes.put(2131624158, 142);
        layoutCodes.put(2131624159, 143);
        layoutCodes.put(2131624160, 144);
        layoutCodes.put(2131624161, 145);
        // Keys between 2131624161 and 2131624180 are absent; number 146 follows 145 directly.
        layoutCodes.put(2131624180, 146);
        // Another skip, from 2131624180 to 2131624184; numbering continues at 147.
        layoutCodes.put(2131624184, 147);
        layoutCodes.put(2131624185, 148);
        layoutCodes.put(2131624186, 149);
        layoutCodes.put(2131624187, 150);
        layoutCodes.put(2131624188, 151);
        layoutCodes.put(2131624189, 152);
        layoutCodes.put(2131624190, 153);
        layoutCodes.put(2131624191, 154);
        layoutCodes.put(2131624192, 155);
        layoutCodes.put(2131624193, 156);
        layoutCodes.put(2131624194, 157);
        layoutCodes.put(2131624195, 158);
        layoutCodes.put(2131624196, 159);
        layoutCodes.put(2131624197, 160);
        layoutCodes.put(2131624198, 161);
        layoutCodes.put(2131624199, 162);
        layoutCodes.put(2131624200, 163);
        layoutCodes.put(2131624201, 164);
        layoutCodes.put(2131624202, 165);
        layoutCodes.put(2131624203, 166);
        layoutCodes.put(2131624204, 167);
        layoutCodes.put(2131624205, 168);
        layoutCodes.put(2131624206, 169);
        layoutCodes.put(2131624207, 170);
        layoutCodes.put(2131624208, 171);
        layoutCodes.put(2131624209, 172);
        layoutCodes.put(2131624210, 173);
        layoutCodes.put(2131624211, 174);
        layoutCodes.put(2131624212, 175);
        layoutCodes.put(2131624213, 176);
        layoutCodes.put(2131624214, 177);
        layoutCodes.put(2131624215, 178);
        layoutCodes.put(2131624216, 179);
        layoutCodes.put(2131624217, 180);
        layoutCodes.put(2131624218, 181);
        // Single missing key 2131624219; the numbers run 181, 182 with no hole.
        layoutCodes.put(2131624220, 182);
        layoutCodes.put(2131624221, 183);
        layoutCodes.put(2131624222, 184);
        // Single missing key 2131624223 before this entry; internal number 185 follows 184.
        layoutCodes.put(2131624224, 185);
        layoutCodes.put(2131624225, 186);
        layoutCodes.put(2131624226, 187);
        layoutCodes.put(2131624227, 188);
        layoutCodes.put(2131624228, 189);
        layoutCodes.put(2131624229, 190);
        layoutCodes.put(2131624230, 191);
        // Key 2131624231 is absent; number 192 follows 191.
        layoutCodes.put(2131624232, 192);
        layoutCodes.put(2131624233, 193);
        layoutCodes.put(2131624234, 194);
        layoutCodes.put(2131624235, 195);
        layoutCodes.put(2131624236, 196);
        layoutCodes.put(2131624237, 197);
        layoutCodes.put(2131624238, 198);
        layoutCodes.put(2131624239, 199);
        layoutCodes.put(2131624240, 200);
        layoutCodes.put(2131624241, 201);
        layoutCodes.put(2131624242, 202);
        layoutCodes.put(2131624243, 203);
        layoutCodes.put(2131624244, 204);
        layoutCodes.put(2131624245, 205);
        layoutCodes.put(2131624246, 206);
        layoutCodes.put(2131624247, 207);
        layoutCodes.put(2131624248, 208);
        layoutCodes.put(2131624249, 209);
        layoutCodes.put(2131624250, 210);
        layoutCodes.put(2131624251, 211);
        layoutCodes.put(2131624252, 212);
        layoutCodes.put(2131624253, 213);
        layoutCodes.put(2131624254, 214);
        // Key 2131624255 is absent; number 215 follows 214.
        layoutCodes.put(2131624256, 215);
        layoutCodes.put(2131624257, 216);
        // Keys 2131624258 and 2131624259 are absent; number 217 follows 216.
        layoutCodes.put(2131624260, 217);
        layoutCodes.put(2131624261, 218);
        layoutCodes.put(2131624262, 219);
        layoutCodes.put(2131624263, 220);
        layoutCodes.put(2131624264, 221);
        layoutCodes.put(2131624265, 222);
        layoutCodes.put(2131624266, 223);
        // The widest gap in the table: the keys jump from 2131624266 to 2131624345 while number
        // 224 follows 223.
        layoutCodes.put(2131624345, 224);
        layoutCodes.put(2131624346, 225);
        layoutCodes.put(2131624347, 226);
        // Keys from 2131624348 to 2131624362 are absent; number 227 continues the count.
        layoutCodes.put(2131624363, 227);
        layoutCodes.put(2131624364, 228);
        layoutCodes.put(2131624365, 229);
        layoutCodes.put(2131624366, 230);
        layoutCodes.put(2131624367, 231);
        layoutCodes.put(2131624368, 232);
        layoutCodes.put(2131624369, 233);
        layoutCodes.put(2131624370, 234);
        layoutCodes.put(2131624371, 235);
        layoutCodes.put(2131624372, 236);
        layoutCodes.put(2131624373, 237);
        layoutCodes.put(2131624374, 238);
        layoutCodes.put(2131624375, 239);
        // Keys from 2131624376 to 2131624386 are absent; number 240 continues the count.
        layoutCodes.put(2131624387, 240);
        layoutCodes.put(2131624388, 241);
        layoutCodes.put(2131624389, 242);
        layoutCodes.put(2131624390, 243);
        // Key 2131624391 is absent; number 244 follows 243.
        layoutCodes.put(2131624392, 244);
        layoutCodes.put(2131624393, 245);
        // Keys 2131624394 to 2131624396 are absent; number 246 follows 245.
        layoutCodes.put(2131624397, 246);
        // Keys 2131624398 and 2131624399 are absent; number 247 follows 246.
        layoutCodes.put(2131624400, 247);
        layoutCodes.put(2131624401, 248);
        layoutCodes.put(2131624402, 249);
        layoutCodes.put(2131624403, 250);
        layoutCodes.put(2131624404, 251);
        // Key 2131624405 is absent; number 252 follows 251.
        layoutCodes.put(2131624406, 252);
        layoutCodes.put(2131624407, 253);
        layoutCodes.put(2131624408, 254);
        // Key 2131624409 is absent; number 255 follows 254.
        layoutCodes.put(2131624410, 255);
        // The last and highest entry, number 256, which only case 256 in createBindings251To256
        // handles. A new layout needs a key here, a number and a matching case label. A number
        // above 300 would also need another helper and another block branch in getDataBinder.
        layoutCodes.put(2131624412, 256);
    }

    /**
     * Builds the binding for internal numbers 1 to 50. Each case compares the view's tag with one
     * exact string of the form layout/<name>_0. equals is called on the literal, so a tag of any
     * non-String type, or a String differing in any character or letter case, fails the test. A
     * match constructs the listed binding class with the caller's component and view. A mismatch
     * throws IllegalArgumentException, and a number outside 1 to 50 reaches the default branch and
     * returns null. getDataBinder calls this only after the number is known to be positive and the
     * tag non-null.
     */
    private final ViewDataBinding createBindings1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Each case ends in either a return or a throw, so control never falls from one case into
        // the next even though no case has a break.
        switch (localizedLayoutId) {
            // Worked example: layoutId 2131623967 maps to 1 in layoutCodes, and (1 - 1) / 50 = 0
            // selects this helper. A view tagged layout/activity_about_me_0 then yields an
            // InputFormBinding over that view.
            case 1:
                if ("layout/activity_about_me_0".equals(tag)) {
                    return new InputFormBinding(component, view);
                }
                // Reached only when a tag is present but differs from the expected string, for
                // example a tag belonging to another layout. The message concatenates the tag, so
                // it shows whatever the tag's toString returns.
                throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_camera_0".equals(tag)) {
                    return new CameraPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
            // The package-qualified constructor here is used because ChatBinding is not among the
            // imports; it resolves to the same package as the imported bindings.
            case 3:
                if ("layout/activity_chat_0".equals(tag)) {
                    return new app.ui.binding.ChatBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
            // Number 10, reached from the eleventh key 2131623976; the binding class is also
            // written with its full package because it is not imported.
            case 4:
                if ("layout/activity_chat_phrase_chip_0".equals(tag)) {
                    return new SelectorBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_chat_phrase_chip is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_chat_phrase_row_0".equals(tag)) {
                    return new SimpleLinearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_chat_phrase_row is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_choose_role_0".equals(tag)) {
                    return new SettingsItemsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_choose_role is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_confirm_profile_verification_0".equals(tag)) {
                    return new ContentFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_profile_verification is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_contact_support_0".equals(tag)) {
                    return new FragmentHostBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_contact_support is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_conversation_filter_0".equals(tag)) {
                    return new SettingsToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_conversation_filter is invalid. Received: " + tag);
            // Number 10 sits in block (10 - 1) / 50 = 0, like every number from 1 to 50.
            case 10:
                if ("layout/activity_daddyhunt_code_0".equals(tag)) {
                    return new app.ui.binding.ActivityPartnerCodeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_partnerapp_code is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_edit_about_me_0".equals(tag)) {
                    return new SearchFormBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_about_me is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_edit_profile_0".equals(tag)) {
                    return new ToolbarContainerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_email_settings_0".equals(tag)) {
                    return new ActivityEmailSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_email_settings is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_facebook_album_chooser_0".equals(tag)) {
                    return new StatefulRecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_facebook_album_chooser is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_facebook_photo_chooser_0".equals(tag)) {
                    return new StatefulListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_facebook_photo_chooser is invalid. Received: " + tag);
            case 16:
                if ("layout/activity_facebook_required_fields_0".equals(tag)) {
                    return new ProfileEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_facebook_required_fields is invalid. Received: " + tag);
            case 17:
                // Number 17 is reached from key 2131623983: 17 - 1 = 16, and 16 / 50 = 0 keeps it
                // in this helper.
                if ("layout/activity_filter_0".equals(tag)) {
                    return new FilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_filter_location_picker_0".equals(tag)) {
                    return new DualButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_filter_location_picker is invalid. Received: " + tag);
            case 19:
                if ("layout/activity_fingerprint_0".equals(tag)) {
                    return new ItemPhotoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fingerprint is invalid. Received: " + tag);
            case 20:
                if ("layout/activity_follow_us_0".equals(tag)) {
                    return new ScrollableToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_follow_us is invalid. Received: " + tag);
            case 21:
                if ("layout/activity_forced_update_0".equals(tag)) {
                    return new ActionButtonsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_forced_update is invalid. Received: " + tag);
            case 22:
                if ("layout/activity_give_feedback_0".equals(tag)) {
                    return new ScrollToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_give_feedback is invalid. Received: " + tag);
            case 23:
                if ("layout/activity_input_date_of_birth_0".equals(tag)) {
                    return new DatePickerScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_input_date_of_birth is invalid. Received: " + tag);
            case 24:
                if ("layout/activity_input_email_0".equals(tag)) {
                    return new SearchInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_input_email is invalid. Received: " + tag);
            case 25:
                if ("layout/activity_input_first_name_0".equals(tag)) {
                    return new FormBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_input_first_name is invalid. Received: " + tag);
            case 26:
                if ("layout/activity_input_password_0".equals(tag)) {
                    return new EditFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_input_password is invalid. Received: " + tag);
            case 27:
                if ("layout/activity_input_role_0".equals(tag)) {
                    return new DetailBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_input_role is invalid. Received: " + tag);
            case 28:
                if ("layout/activity_instagram_gallery_0".equals(tag)) {
                    return new ToolbarViewPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_instagram_gallery is invalid. Received: " + tag);
            case 29:
                if ("layout/activity_instagram_photo_chooser_0".equals(tag)) {
                    return new RecyclerStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_instagram_photo_chooser is invalid. Received: " + tag);
            case 30:
                if ("layout/activity_location_permission_0".equals(tag)) {
                    return new ButtonPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_location_permission is invalid. Received: " + tag);
            // A tag such as layout/activity_log_in_1, which differs only in the final digit, fails
            // this comparison and throws below, because the suffix is part of the exact string.
            case 31:
                if ("layout/activity_log_in_0".equals(tag)) {
                    return new FormBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_log_in is invalid. Received: " + tag);
            case 32:
                if ("layout/activity_main_0".equals(tag)) {
                    return new MainTabsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 33:
                if ("layout/activity_media_slider_0".equals(tag)) {
                    return new PagerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_media_slider is invalid. Received: " + tag);
            case 34:
                if ("layout/activity_my_profile_0".equals(tag)) {
                    return new MyProfileBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
            case 35:
                if ("layout/activity_notification_permission_0".equals(tag)) {
                    return new ActionButtonBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_notification_permission is invalid. Received: " + tag);
            case 36:
                if ("layout/activity_onboarding_0".equals(tag)) {
                    return new ActivityOnboardingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
            case 37:
                if ("layout/activity_password_reset_0".equals(tag)) {
                    return new PasswordResetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_password_reset is invalid. Received: " + tag);
            case 38:
                if ("layout/activity_password_settings_0".equals(tag)) {
                    return new PasswordFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_password_settings is invalid. Received: " + tag);
            case 39:
                if ("layout/activity_photo_upload_crop_0".equals(tag)) {
                    return new ImageViewerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_photo_upload_crop is invalid. Received: " + tag);
            case 40:
                if ("layout/activity_premium_0".equals(tag)) {
                    return new FragmentContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
            case 41:
                if ("layout/activity_private_photos_0".equals(tag)) {
                    return new PrivatePhotosFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_private_photos is invalid. Received: " + tag);
            case 42:
                if ("layout/activity_profile_verification_0".equals(tag)) {
                    return new StatefulEmptyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_profile_verification is invalid. Received: " + tag);
            case 43:
                if ("layout/activity_report_user_0".equals(tag)) {
                    return new FragmentContainerBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_report_user is invalid. Received: " + tag);
            case 44:
                if ("layout/activity_saved_filters_0".equals(tag)) {
                    return new RecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_saved_filters is invalid. Received: " + tag);
            case 45:
                if ("layout/activity_saved_phrases_0".equals(tag)) {
                    return new SearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_saved_phrases is invalid. Received: " + tag);
            case 46:
                if ("layout/activity_search_0".equals(tag)) {
                    return new EncounterUserBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            case 47:
                if ("layout/activity_sign_up_0".equals(tag)) {
                    return new SignUpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
            case 48:
                if ("layout/activity_snap_expiring_photo_0".equals(tag)) {
                    return new ProgressToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_snap_expiring_photo is invalid. Received: " + tag);
            case 49:
                if ("layout/activity_snap_video_0".equals(tag)) {
                    return new VideoPlayerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_snap_video is invalid. Received: " + tag);
            // Upper edge of the first block: 50 gives (50 - 1) / 50 = 0 in getDataBinder, so it
            // lands here. Without the minus one, 50 / 50 = 1 would route it to
            // createBindings51To100, where no case matches and the default returns null.
            case 50:
                if ("layout/activity_stigma_free_0".equals(tag)) {
                    return new SwitchToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_stigma_free is invalid. Received: " + tag);
            // Any number not listed above returns null rather than throwing. A wrongly routed
            // number would therefore surface to getDataBinder's caller as "no binding" and not as
            // an error.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for internal numbers 51 to 100 in the same way: an exact tag match
     * constructs the listed class, a wrong tag throws IllegalArgumentException, and any other
     * number returns null. Two cases here, 61 and the ones around it, are the only ones in this
     * helper whose layout has more than the default folder.
     */
    private final ViewDataBinding createBindings51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // Lower edge of the second block: (51 - 1) / 50 = 1, so getDataBinder sends 51 here
            // and not to createBindings1To50.
            case 51:
                if ("layout/activity_testing_remind_0".equals(tag)) {
                    return new ToggleSwitchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_testing_remind is invalid. Received: " + tag);
            case 52:
                if ("layout/activity_travel_0".equals(tag)) {
                    return new MapBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_travel is invalid. Received: " + tag);
            case 53:
                if ("layout/activity_type_choice_0".equals(tag)) {
                    return new RadioGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_type_choice is invalid. Received: " + tag);
            case 54:
                if ("layout/activity_unlocked_albums_0".equals(tag)) {
                    return new StatefulTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_unlocked_albums is invalid. Received: " + tag);
            case 55:
                if ("layout/activity_update_position_0".equals(tag)) {
                    return new SexualPositionBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_update_position is invalid. Received: " + tag);
            case 56:
                if ("layout/activity_user_profile_0".equals(tag)) {
                    return new ActivityUserProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
            case 57:
                if ("layout/activity_verification_camera_0".equals(tag)) {
                    return new ItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_verification_camera is invalid. Received: " + tag);
            case 58:
                if ("layout/activity_verify_email_0".equals(tag)) {
                    return new AccountEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_verify_email is invalid. Received: " + tag);
            case 59:
                if ("layout/activity_verify_photos_0".equals(tag)) {
                    return new PhotoGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_verify_photos is invalid. Received: " + tag);
            case 60:
                if ("layout/activity_web_view_0".equals(tag)) {
                    return new WebViewBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
            // Number 61 accepts two tags. The default layout folder yields PhotoEditorBinding, and
            // the layout-sw600dp folder, the Android qualifier for screens whose smallest width is
            // at least 600dp, yields ActivityWelcomeSw600dpBinding. So the binding class follows
            // the variant the tag names. The two strings cannot both equal the same tag, so the
            // order of the two checks does not change the result.
            case 61:
                if ("layout/activity_welcome_0".equals(tag)) {
                    return new PhotoEditorBinding(component, view);
                }
                // Checked only after the default-folder tag failed. A tag from any other qualified
                // folder, for example layout-land, matches neither and falls through to the
                // exception.
                if ("layout-sw600dp/activity_welcome_0".equals(tag)) {
                    return new ActivityWelcomeSw600dpBinding(component, view);
                }
                // Neither variant matched; the message names the layout without its folder, so it
                // reads the same for both variants.
                throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
            case 62:
                if ("layout/adapter_progress_footer_0".equals(tag)) {
                    return new LinearContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_progress_footer is invalid. Received: " + tag);
            case 63:
                if ("layout/bottom_sheet_dialog_0".equals(tag)) {
                    return new ThreeButtonBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_dialog is invalid. Received: " + tag);
            case 64:
                if ("layout/bottomsheet_height_picker_0".equals(tag)) {
                    return new NumberPickerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomsheet_height_picker is invalid. Received: " + tag);
            case 65:
                if ("layout/bottomsheet_prefer_age_0".equals(tag)) {
                    return new NumberPickerFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomsheet_prefer_age is invalid. Received: " + tag);
            // Number 66, key 2131624046: (66 - 1) / 50 = 1 keeps it in this helper, as for every
            // number from 51 to 100.
            case 66:
                if ("layout/bottomsheet_select_weight_0".equals(tag)) {
                    return new EditProfileBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomsheet_select_weight is invalid. Received: " + tag);
            case 67:
                if ("layout/chip_text_view_0".equals(tag)) {
                    return new SimpleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chip_text_view is invalid. Received: " + tag);
            case 68:
                if ("layout/dialog_about_0".equals(tag)) {
                    return new SingleEditTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_about is invalid. Received: " + tag);
            case 69:
                if ("layout/dialog_body_hair_bottom_sheet_0".equals(tag)) {
                    return new BodyHairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_body_hair_bottom_sheet is invalid. Received: " + tag);
            case 70:
                if ("layout/dialog_body_hair_multiple_bottom_sheet_0".equals(tag)) {
                    return new BodyHairBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_body_hair_multiple_bottom_sheet is invalid. Received: " + tag);
            case 71:
                if ("layout/dialog_build_bottom_sheet_0".equals(tag)) {
                    return new BuildSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_build_bottom_sheet is invalid. Received: " + tag);
            case 72:
                if ("layout/dialog_build_multiple_bottom_sheet_0".equals(tag)) {
                    return new BuildSelectorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_build_multiple_bottom_sheet is invalid. Received: " + tag);
            case 73:
                if ("layout/dialog_chat_emoji_bottom_sheet_0".equals(tag)) {
                    return new RecyclerListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_chat_emoji_bottom_sheet is invalid. Received: " + tag);
            case 74:
                if ("layout/dialog_chat_gallery_bottom_sheet_0".equals(tag)) {
                    return new TabPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_chat_gallery_bottom_sheet is invalid. Received: " + tag);
            case 75:
                if ("layout/dialog_chat_gif_bottom_sheet_0".equals(tag)) {
                    return new GifSearchBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_chat_gif_bottom_sheet is invalid. Received: " + tag);
            case 76:
                if ("layout/dialog_chat_phrases_bottom_sheet_0".equals(tag)) {
                    return new ButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_chat_phrases_bottom_sheet is invalid. Received: " + tag);
            case 77:
                if ("layout/dialog_ethnicity_bottom_sheet_0".equals(tag)) {
                    return new DialogEthnicityBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_ethnicity_bottom_sheet is invalid. Received: " + tag);
            case 78:
                if ("layout/dialog_ethnicity_multiple_bottom_sheet_0".equals(tag)) {
                    return new EthnicityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_ethnicity_multiple_bottom_sheet is invalid. Received: " + tag);
            case 79:
                if ("layout/dialog_filter_sexual_positions_bottom_sheet_0".equals(tag)) {
                    return new SexualPositionBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_filter_sexual_positions_bottom_sheet is invalid. Received: " + tag);
            // Number 80 is reached from key 2131624087 despite the key gaps before it, because
            // only the stored value decides the case.
            case 80:
                if ("layout/dialog_grid_premium_0".equals(tag)) {
                    return new ButtonContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_grid_premium is invalid. Received: " + tag);
            case 81:
                if ("layout/dialog_grrrr_message_0".equals(tag)) {
                    return new DialogGrrrrMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_grrrr_message is invalid. Received: " + tag);
            case 82:
                if ("layout/dialog_height_editor_0".equals(tag)) {
                    return new RangeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_height_editor is invalid. Received: " + tag);
            case 83:
                if ("layout/dialog_hiv_status_bottom_sheet_0".equals(tag)) {
                    return new HivStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_hiv_status_bottom_sheet is invalid. Received: " + tag);
            case 84:
                if ("layout/dialog_hiv_status_multiple_bottom_sheet_0".equals(tag)) {
                    return new HivStatusBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_hiv_status_multiple_bottom_sheet is invalid. Received: " + tag);
            case 85:
                if ("layout/dialog_information_0".equals(tag)) {
                    return new StatsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_information is invalid. Received: " + tag);
            case 86:
                if ("layout/dialog_looking_for_bottom_sheet_0".equals(tag)) {
                    return new LookingForBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_looking_for_bottom_sheet is invalid. Received: " + tag);
            case 87:
                if ("layout/dialog_maintenance_0".equals(tag)) {
                    return new DialogMaintenanceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_maintenance is invalid. Received: " + tag);
            case 88:
                if ("layout/dialog_name_0".equals(tag)) {
                    return new FormActionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_name is invalid. Received: " + tag);
            case 89:
                if ("layout/dialog_note_0".equals(tag)) {
                    return new SingleEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_note is invalid. Received: " + tag);
            case 90:
                if ("layout/dialog_preferred_age_range_bottom_sheet_0".equals(tag)) {
                    return new RangeSeekBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_preferred_age_range_bottom_sheet is invalid. Received: " + tag);
            case 91:
                if ("layout/dialog_relationship_status_bottom_sheet_0".equals(tag)) {
                    return new RelationshipStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_relationship_status_bottom_sheet is invalid. Received: " + tag);
            case 92:
                if ("layout/dialog_safer_sex_practices_bottom_sheet_0".equals(tag)) {
                    return new SaferSexPracticesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_safer_sex_practices_bottom_sheet is invalid. Received: " + tag);
            case 93:
                if ("layout/dialog_safer_sex_practices_multiple_bottom_sheet_0".equals(tag)) {
                    return new SafeSexPracticesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_safer_sex_practices_multiple_bottom_sheet is invalid. Received: " + tag);
            case 94:
                if ("layout/dialog_sexual_health_strategy_0".equals(tag)) {
                    return new SingleEditTextFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_sexual_health_strategy is invalid. Received: " + tag);
            case 95:
                if ("layout/dialog_sexual_positions_bottom_sheet_0".equals(tag)) {
                    return new SexualPositionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_sexual_positions_bottom_sheet is invalid. Received: " + tag);
            case 96:
                if ("layout/dialog_social_0".equals(tag)) {
                    return new InputFieldBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_social is invalid. Received: " + tag);
            case 97:
                if ("layout/dialog_social_username_0".equals(tag)) {
                    return new LabelsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_social_username is invalid. Received: " + tag);
            case 98:
                if ("layout/dialog_standard_0".equals(tag)) {
                    return new ProfileSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_standard is invalid. Received: " + tag);
            case 99:
                if ("layout/dialog_suspend_email_device_0".equals(tag)) {
                    return new ImageButtonTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_suspend_email_device is invalid. Received: " + tag);
            // Upper edge of the second block: (100 - 1) / 50 = 1, so 100 is still handled here,
            // while 101 gives 2 and moves to the next helper.
            case 100:
                if ("layout/dialog_testing_practices_bottom_sheet_0".equals(tag)) {
                    return new TestingPracticesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_testing_practices_bottom_sheet is invalid. Received: " + tag);
            // Numbers outside 51 to 100 return null here, the same convention as the other
            // helpers' default branches.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for internal numbers 101 to 150 in the same way as the other helpers. Two
     * cases in this block, 114 and 126, return the same binding class for different layout names.
     */
    private final ViewDataBinding createBindings101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // Lower edge of the third block: (101 - 1) / 50 = 2 routes 101 here.
            case 101:
                if ("layout/dialog_type_bottom_sheet_0".equals(tag)) {
                    return new TypeSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_type_bottom_sheet is invalid. Received: " + tag);
            case 102:
                if ("layout/dialog_type_multiple_bottom_sheet_0".equals(tag)) {
                    return new TypeFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_type_multiple_bottom_sheet is invalid. Received: " + tag);
            case 103:
                if ("layout/dialog_user_profile_more_0".equals(tag)) {
                    return new DialogUserProfileMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_user_profile_more is invalid. Received: " + tag);
            case 104:
                if ("layout/dialog_verification_status_bottom_sheet_0".equals(tag)) {
                    return new VerificationStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_verification_status_bottom_sheet is invalid. Received: " + tag);
            case 105:
                if ("layout/dialog_visitors_premium_0".equals(tag)) {
                    return new ButtonPairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_visitors_premium is invalid. Received: " + tag);
            case 106:
                if ("layout/dialog_weight_editor_0".equals(tag)) {
                    return new RangeSeekBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_weight_editor is invalid. Received: " + tag);
            case 107:
                if ("layout/dialog_where_i_live_bottom_sheet_0".equals(tag)) {
                    return new DialogWhereILiveBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_where_i_live_bottom_sheet is invalid. Received: " + tag);
            case 108:
                if ("layout/edit_private_photos_activity_0".equals(tag)) {
                    return new ProfileContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for edit_private_photos_activity is invalid. Received: " + tag);
            case 109:
                if ("layout/edit_recent_media_activity_0".equals(tag)) {
                    return new StatefulGridBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for edit_recent_media_activity is invalid. Received: " + tag);
            case 110:
                if ("layout/empty_state_generic_0".equals(tag)) {
                    return new ScrollViewBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for empty_state_generic is invalid. Received: " + tag);
            case 111:
                if ("layout/enter_name_bottomsheet_0".equals(tag)) {
                    return new EditProfileBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for enter_name_bottomsheet is invalid. Received: " + tag);
            case 112:
                if ("layout/fragment_blocked_users_0".equals(tag)) {
                    return new FragmentBlockedUsersBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_blocked_users is invalid. Received: " + tag);
            case 113:
                if ("layout/fragment_contact_support_details_0".equals(tag)) {
                    return new FragmentContactSupportDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_support_details is invalid. Received: " + tag);
            // Number 114 returns ListBinding2; case 126 below returns the same class for a
            // different layout name, each with its own tag check.
            case 114:
                if ("layout/fragment_contact_support_reasons_0".equals(tag)) {
                    return new ListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_support_reasons is invalid. Received: " + tag);
            case 115:
                if ("layout/fragment_conversations_0".equals(tag)) {
                    return new MatchPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_conversations is invalid. Received: " + tag);
            case 116:
                if ("layout/fragment_discover_tab_0".equals(tag)) {
                    return new GridRefreshBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discover_tab is invalid. Received: " + tag);
            case 117:
                if ("layout/fragment_edit_account_0".equals(tag)) {
                    return new EditProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_account is invalid. Received: " + tag);
            case 118:
                if ("layout/fragment_edit_personal_info_0".equals(tag)) {
                    return new MyProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_personal_info is invalid. Received: " + tag);
            case 119:
                if ("layout/fragment_edit_photos_0".equals(tag)) {
                    return new PhotoSetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_photos is invalid. Received: " + tag);
            case 120:
                if ("layout/fragment_edit_privacy_0".equals(tag)) {
                    return new ProfileSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_privacy is invalid. Received: " + tag);
            case 121:
                if ("layout/fragment_edit_profile_0".equals(tag)) {
                    return new ProfileDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
            case 122:
                if ("layout/fragment_edit_profile_new_0".equals(tag)) {
                    return new ProfileEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_profile_new is invalid. Received: " + tag);
            case 123:
                if ("layout/fragment_favorites_0".equals(tag)) {
                    return new FavoritesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
            case 124:
                if ("layout/fragment_generic_grid_0".equals(tag)) {
                    return new StatefulGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_generic_grid is invalid. Received: " + tag);
            case 125:
                if ("layout/fragment_global_grid_0".equals(tag)) {
                    return new GridFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_global_grid is invalid. Received: " + tag);
            // Returns the same binding class as case 114, but the tag must still name
            // fragment_grid. A view tagged for case 114's layout arriving with number 126
            // therefore throws and is not accepted as a ListBinding2.
            case 126:
                if ("layout/fragment_grid_0".equals(tag)) {
                    return new ListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_grid is invalid. Received: " + tag);
            case 127:
                if ("layout/fragment_nearby_grid_0".equals(tag)) {
                    return new StatefulListBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_nearby_grid is invalid. Received: " + tag);
            case 128:
                if ("layout/fragment_notifications_0".equals(tag)) {
                    return new NotificationSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
            // Number 129 is reached from key 2131624145: (129 - 1) / 50 = 2 selects this helper.
            case 129:
                if ("layout/fragment_onboarding_daddyhunt_code_0".equals(tag)) {
                    return new FragmentOnboardingPartnerCodeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_partnerapp_code is invalid. Received: " + tag);
            case 130:
                if ("layout/fragment_onboarding_location_0".equals(tag)) {
                    return new ActionButtonsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_location is invalid. Received: " + tag);
            case 131:
                if ("layout/fragment_onboarding_photo_0".equals(tag)) {
                    return new PhotoGridItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_photo is invalid. Received: " + tag);
            case 132:
                if ("layout/fragment_onboarding_verification_0".equals(tag)) {
                    return new ProfileBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_verification is invalid. Received: " + tag);
            case 133:
                if ("layout/fragment_premium_0".equals(tag)) {
                    return new StatefulListBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
            case 134:
                if ("layout/fragment_private_photos_0".equals(tag)) {
                    return new ContentGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_private_photos is invalid. Received: " + tag);
            case 135:
                if ("layout/fragment_received_albums_0".equals(tag)) {
                    return new GridStatefulBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_received_albums is invalid. Received: " + tag);
            case 136:
                if ("layout/fragment_report_user_approval_0".equals(tag)) {
                    return new ButtonRowBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_user_approval is invalid. Received: " + tag);
            case 137:
                if ("layout/fragment_report_user_problem_description_0".equals(tag)) {
                    return new ProfileEditBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_user_problem_description is invalid. Received: " + tag);
            case 138:
                if ("layout/fragment_report_user_reason_0".equals(tag)) {
                    return new FragmentReportUserReasonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_user_reason is invalid. Received: " + tag);
            case 139:
                if ("layout/fragment_report_user_submitted_successfully_0".equals(tag)) {
                    return new ClickableCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_user_submitted_successfully is invalid. Received: " + tag);
            case 140:
                if ("layout/fragment_snap_photo_0".equals(tag)) {
                    return new PagerScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_snap_photo is invalid. Received: " + tag);
            case 141:
                if ("layout/fragment_splash_0".equals(tag)) {
                    return new SettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
            case 142:
                if ("layout/fragment_unlocked_for_albums_0".equals(tag)) {
                    return new GridRefreshBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_unlocked_for_albums is invalid. Received: " + tag);
            case 143:
                if ("layout/fragment_user_profile_0".equals(tag)) {
                    return new FragmentUserProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
            case 144:
                if ("layout/fragment_visitors_0".equals(tag)) {
                    return new VisitorsListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_visitors is invalid. Received: " + tag);
            case 145:
                if ("layout/fragment_web_app_0".equals(tag)) {
                    return new ScrollTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_app is invalid. Received: " + tag);
            // Number 146 is the first entry after the key gap that ends at 2131624180; the gap
            // does not affect which case runs, only which ids reach one.
            case 146:
                if ("layout/header_0".equals(tag)) {
                    return new ActionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for header is invalid. Received: " + tag);
            case 147:
                if ("layout/item_additional_filter_0".equals(tag)) {
                    return new IconTextBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_additional_filter is invalid. Received: " + tag);
            case 148:
                if ("layout/item_benefit_0".equals(tag)) {
                    return new SingleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_benefit is invalid. Received: " + tag);
            case 149:
                if ("layout/item_big_my_picture_0".equals(tag)) {
                    return new PhotoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_big_my_picture is invalid. Received: " + tag);
            // Upper edge of the third block: (150 - 1) / 50 = 2, so 150 is handled here and 151
            // moves on.
            case 150:
                if ("layout/item_big_user_picture_0".equals(tag)) {
                    return new ZoomPhotoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_big_user_picture is invalid. Received: " + tag);
            // Numbers outside 101 to 150 return null, like the other helpers' default branches.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for internal numbers 151 to 200, following the same rules: an exact tag
     * gives the listed class, a wrong tag throws IllegalArgumentException, and an unlisted number
     * returns null.
     */
    private final ViewDataBinding createBindings151To200(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // Lower edge of the fourth block: (151 - 1) / 50 = 3 routes 151 here. Worked example:
            // key 2131624187 maps to 151, and a view tagged layout/item_blocked_user_0 yields
            // EncounterUserItemBinding3.
            case 151:
                if ("layout/item_blocked_user_0".equals(tag)) {
                    return new EncounterUserItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_blocked_user is invalid. Received: " + tag);
            case 152:
                if ("layout/item_chat_expiring_other_photo_0".equals(tag)) {
                    return new ChatMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_expiring_other_photo is invalid. Received: " + tag);
            case 153:
                if ("layout/item_chat_expiring_photos_0".equals(tag)) {
                    return new MessageItemBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_expiring_photos is invalid. Received: " + tag);
            case 154:
                if ("layout/item_chat_my_emoticon_0".equals(tag)) {
                    return new EmoticonMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_emoticon is invalid. Received: " + tag);
            case 155:
                if ("layout/item_chat_my_giphy_0".equals(tag)) {
                    return new GiphyMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_giphy is invalid. Received: " + tag);
            case 156:
                if ("layout/item_chat_my_grrrr_0".equals(tag)) {
                    return new MessageItemBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_grrrr is invalid. Received: " + tag);
            case 157:
                if ("layout/item_chat_my_location_0".equals(tag)) {
                    return new LocationMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_location is invalid. Received: " + tag);
            case 158:
                if ("layout/item_chat_my_message_0".equals(tag)) {
                    return new TextMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_message is invalid. Received: " + tag);
            case 159:
                if ("layout/item_chat_my_message_deleted_0".equals(tag)) {
                    return new ConstraintBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_message_deleted is invalid. Received: " + tag);
            case 160:
                if ("layout/item_chat_my_rating_0".equals(tag)) {
                    return new MessageSentDateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_rating is invalid. Received: " + tag);
            case 161:
                if ("layout/item_chat_my_request_info_0".equals(tag)) {
                    return new MessageItemBinding7(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_request_info is invalid. Received: " + tag);
            case 162:
                if ("layout/item_chat_my_snap_0".equals(tag)) {
                    return new SnapMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_snap is invalid. Received: " + tag);
            case 163:
                if ("layout/item_chat_my_sticker_0".equals(tag)) {
                    return new StickerMessageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_sticker is invalid. Received: " + tag);
            case 164:
                if ("layout/item_chat_my_unsupported_0".equals(tag)) {
                    return new ItemChatMyUnsupportedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_unsupported is invalid. Received: " + tag);
            case 165:
                if ("layout/item_chat_my_video_0".equals(tag)) {
                    return new VideoMessageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_my_video is invalid. Received: " + tag);
            case 166:
                if ("layout/item_chat_non_premium_0".equals(tag)) {
                    return new ActionButtonsBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_non_premium is invalid. Received: " + tag);
            case 167:
                if ("layout/item_chat_other_emoticon_0".equals(tag)) {
                    return new EmoticonMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_emoticon is invalid. Received: " + tag);
            case 168:
                if ("layout/item_chat_other_giphy_0".equals(tag)) {
                    return new GiphyMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_giphy is invalid. Received: " + tag);
            case 169:
                if ("layout/item_chat_other_grrrr_0".equals(tag)) {
                    return new SentDateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_grrrr is invalid. Received: " + tag);
            // Number 170 from key 2131624207: (170 - 1) / 50 = 3, so it is handled in this helper.
            case 170:
                if ("layout/item_chat_other_location_0".equals(tag)) {
                    return new LocationMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_location is invalid. Received: " + tag);
            case 171:
                if ("layout/item_chat_other_message_0".equals(tag)) {
                    return new MessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_message is invalid. Received: " + tag);
            case 172:
                if ("layout/item_chat_other_message_deleted_0".equals(tag)) {
                    return new ConstraintContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_message_deleted is invalid. Received: " + tag);
            case 173:
                if ("layout/item_chat_other_rating_0".equals(tag)) {
                    return new MessageItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_rating is invalid. Received: " + tag);
            case 174:
                if ("layout/item_chat_other_request_info_0".equals(tag)) {
                    return new MessageItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_request_info is invalid. Received: " + tag);
            case 175:
                if ("layout/item_chat_other_snap_0".equals(tag)) {
                    return new SnapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_snap is invalid. Received: " + tag);
            case 176:
                if ("layout/item_chat_other_sticker_0".equals(tag)) {
                    return new StickerMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_sticker is invalid. Received: " + tag);
            case 177:
                if ("layout/item_chat_other_unsupported_0".equals(tag)) {
                    return new MessageItemBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_unsupported is invalid. Received: " + tag);
            case 178:
                if ("layout/item_chat_other_video_0".equals(tag)) {
                    return new VideoMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_other_video is invalid. Received: " + tag);
            case 179:
                if ("layout/item_chat_section_header_0".equals(tag)) {
                    return new TitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_section_header is invalid. Received: " + tag);
            case 180:
                if ("layout/item_chat_system_0".equals(tag)) {
                    return new SimpleTextBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_system is invalid. Received: " + tag);
            case 181:
                if ("layout/item_chat_typing_0".equals(tag)) {
                    return new SimpleClickBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_typing is invalid. Received: " + tag);
            // Number 182 is reached from key 2131624220, the entry just after a one-key gap.
            case 182:
                if ("layout/item_conversation_0".equals(tag)) {
                    return new ConversationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
            case 183:
                if ("layout/item_conversation_other_header_0".equals(tag)) {
                    return new TextItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_conversation_other_header is invalid. Received: " + tag);
            case 184:
                if ("layout/item_conversation_today_header_0".equals(tag)) {
                    return new SimpleTextBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_conversation_today_header is invalid. Received: " + tag);
            case 185:
                if ("layout/item_discover_encounter_new_blur_0".equals(tag)) {
                    return new EncounterUserItemBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_discover_encounter_new_blur is invalid. Received: " + tag);
            case 186:
                if ("layout/item_edit_photos_0".equals(tag)) {
                    return new PhotoItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_photos is invalid. Received: " + tag);
            case 187:
                if ("layout/item_edit_photos_new_0".equals(tag)) {
                    return new PhotoItemBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_edit_photos_new is invalid. Received: " + tag);
            case 188:
                if ("layout/item_emoticon_0".equals(tag)) {
                    return new EmoticonMessageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_emoticon is invalid. Received: " + tag);
            case 189:
                if ("layout/item_facebook_album_0".equals(tag)) {
                    return new ItemFacebookAlbumBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_facebook_album is invalid. Received: " + tag);
            case 190:
                if ("layout/item_facebook_photo_0".equals(tag)) {
                    return new ItemFacebookPhotoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_facebook_photo is invalid. Received: " + tag);
            case 191:
                if ("layout/item_filter_enum_selector_0".equals(tag)) {
                    return new SelectorBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_filter_enum_selector is invalid. Received: " + tag);
            case 192:
                if ("layout/item_giphy_0".equals(tag)) {
                    return new CardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_giphy is invalid. Received: " + tag);
            case 193:
                if ("layout/item_global_spannable_encounter_new_0".equals(tag)) {
                    return new EncounterUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_global_spannable_encounter_new is invalid. Received: " + tag);
            case 194:
                if ("layout/item_grid_encounter_0".equals(tag)) {
                    return new EncounterUserItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_encounter is invalid. Received: " + tag);
            case 195:
                if ("layout/item_grid_encounter_new_0".equals(tag)) {
                    return new EncounterCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_encounter_new is invalid. Received: " + tag);
            case 196:
                if ("layout/item_grid_encounter_new_blur_0".equals(tag)) {
                    return new EncounterUserItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_encounter_new_blur is invalid. Received: " + tag);
            case 197:
                if ("layout/item_grid_footer_0".equals(tag)) {
                    return new ItemToggleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_footer is invalid. Received: " + tag);
            case 198:
                if ("layout/item_grid_me_0".equals(tag)) {
                    return new MyProfileBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_me is invalid. Received: " + tag);
            case 199:
                if ("layout/item_grid_new_header_0".equals(tag)) {
                    return new LabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_new_header is invalid. Received: " + tag);
            // Upper edge of the fourth block: (200 - 1) / 50 = 3 keeps 200 here; 201 gives 4.
            case 200:
                if ("layout/item_instagram_gallery_0".equals(tag)) {
                    return new ImageViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_instagram_gallery is invalid. Received: " + tag);
            // Numbers outside 151 to 200 return null.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for internal numbers 201 to 250, following the same rules. Case 206 is
     * the only one in this helper that accepts a second, qualified tag.
     */
    private final ViewDataBinding createBindings201To250(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // Lower edge of the fifth block: (201 - 1) / 50 = 4 routes 201 here.
            case 201:
                if ("layout/item_instagram_photo_0".equals(tag)) {
                    return new InstagramPhotoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_instagram_photo is invalid. Received: " + tag);
            case 202:
                if ("layout/item_instagram_preview_picture_0".equals(tag)) {
                    return new PhotoClickBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_instagram_preview_picture is invalid. Received: " + tag);
            case 203:
                if ("layout/item_instagram_show_more_0".equals(tag)) {
                    return new ClickableFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_instagram_show_more is invalid. Received: " + tag);
            case 204:
                if ("layout/item_nearby_premium_footer_0".equals(tag)) {
                    return new ButtonCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_nearby_premium_footer is invalid. Received: " + tag);
            case 205:
                if ("layout/item_photo_filter_0".equals(tag)) {
                    return new PhotoFilterItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photo_filter is invalid. Received: " + tag);
            // Number 206 accepts two tags. The default folder yields ItemPopupEncounterBinding,
            // and layout-land, the Android qualifier for landscape orientation, yields
            // ContainerBinding4. Worked example: 206 gives (206 - 1) / 50 = 4, this helper is
            // called, and a tag of layout-land/item_popup_encounter_0 fails the first check and
            // passes the second.
            case 206:
                if ("layout/item_popup_encounter_0".equals(tag)) {
                    return new ItemPopupEncounterBinding(component, view);
                }
                if ("layout-land/item_popup_encounter_0".equals(tag)) {
                    return new ContainerBinding4(component, view);
                }
                // Neither the portrait-default nor the landscape tag matched.
                throw new IllegalArgumentException("The tag for item_popup_encounter is invalid. Received: " + tag);
            case 207:
                if ("layout/item_premium_feature_0".equals(tag)) {
                    return new ImageTextItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_premium_feature is invalid. Received: " + tag);
            case 208:
                if ("layout/item_premium_plan_0".equals(tag)) {
                    return new DrawableLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_premium_plan is invalid. Received: " + tag);
            case 209:
                if ("layout/item_private_non_premium_photos_0".equals(tag)) {
                    return new PhotoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_private_non_premium_photos is invalid. Received: " + tag);
            case 210:
                if ("layout/item_private_photos_0".equals(tag)) {
                    return new PhotoItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_private_photos is invalid. Received: " + tag);
            case 211:
                if ("layout/item_recent_choose_photos_0".equals(tag)) {
                    return new SquareImageCellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recent_choose_photos is invalid. Received: " + tag);
            case 212:
                if ("layout/item_recent_loader_photos_0".equals(tag)) {
                    return new FrameContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recent_loader_photos is invalid. Received: " + tag);
            case 213:
                if ("layout/item_recent_photos_0".equals(tag)) {
                    return new MediaItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recent_photos is invalid. Received: " + tag);
            case 214:
                if ("layout/item_recent_videos_0".equals(tag)) {
                    return new CheckableItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recent_videos is invalid. Received: " + tag);
            case 215:
                if ("layout/item_saved_filters_0".equals(tag)) {
                    return new ItemSavedFiltersBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_saved_filters is invalid. Received: " + tag);
            case 216:
                if ("layout/item_saved_phrases_item_0".equals(tag)) {
                    return new ImageTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_saved_phrases_item is invalid. Received: " + tag);
            case 217:
                if ("layout/item_snap_0".equals(tag)) {
                    return new SquareImageBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_snap is invalid. Received: " + tag);
            case 218:
                if ("layout/item_spannable_encounter_new_0".equals(tag)) {
                    return new EncounterUserItemBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for item_spannable_encounter_new is invalid. Received: " + tag);
            case 219:
                if ("layout/item_sticker_0".equals(tag)) {
                    return new StickerMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
            case 220:
                if ("layout/item_unlocked_albums_interval_header_0".equals(tag)) {
                    return new StatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_unlocked_albums_interval_header is invalid. Received: " + tag);
            case 221:
                if ("layout/item_video_0".equals(tag)) {
                    return new ImageMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
            case 222:
                if ("layout/item_visitors_encounter_0".equals(tag)) {
                    return new EncounterItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_visitors_encounter is invalid. Received: " + tag);
            case 223:
                if ("layout/item_visitors_first_encounter_0".equals(tag)) {
                    return new EncounterUserBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_visitors_first_encounter is invalid. Received: " + tag);
            // Number 224 is reached from key 2131624345, the first entry after the widest key gap,
            // and is handled like any other case.
            case 224:
                if ("layout/old_fragment_edit_account_0".equals(tag)) {
                    return new ProfileEmailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for old_fragment_edit_account is invalid. Received: " + tag);
            case 225:
                if ("layout/old_fragment_edit_personal_info_0".equals(tag)) {
                    return new ProfileSummaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for old_fragment_edit_personal_info is invalid. Received: " + tag);
            case 226:
                if ("layout/old_fragment_edit_profile_0".equals(tag)) {
                    return new ProfileSettingsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for old_fragment_edit_profile is invalid. Received: " + tag);
            case 227:
                if ("layout/placeholder_empty_blocked_0".equals(tag)) {
                    return new ScrollTextLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_empty_blocked is invalid. Received: " + tag);
            case 228:
                if ("layout/placeholder_empty_chat_0".equals(tag)) {
                    return new TextScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_empty_chat is invalid. Received: " + tag);
            case 229:
                if ("layout/placeholder_empty_conversations_0".equals(tag)) {
                    return new ScrollableTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_empty_conversations is invalid. Received: " + tag);
            case 230:
                if ("layout/placeholder_empty_favorites_0".equals(tag)) {
                    return new ScrollTextBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_empty_favorites is invalid. Received: " + tag);
            case 231:
                if ("layout/placeholder_empty_search_0".equals(tag)) {
                    return new ScrollContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_empty_search is invalid. Received: " + tag);
            case 232:
                if ("layout/placeholder_empty_visitors_0".equals(tag)) {
                    return new ScrollBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_empty_visitors is invalid. Received: " + tag);
            case 233:
                if ("layout/placeholder_error_0".equals(tag)) {
                    return new ScrollButtonBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_error is invalid. Received: " + tag);
            case 234:
                if ("layout/placeholder_error_location_0".equals(tag)) {
                    return new ClickableScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_error_location is invalid. Received: " + tag);
            case 235:
                if ("layout/placeholder_error_search_0".equals(tag)) {
                    return new ScrollViewBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_error_search is invalid. Received: " + tag);
            case 236:
                if ("layout/placeholder_item_horizontal_progress_0".equals(tag)) {
                    return new FrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_item_horizontal_progress is invalid. Received: " + tag);
            case 237:
                if ("layout/placeholder_item_progress_0".equals(tag)) {
                    return new SingleLinearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_item_progress is invalid. Received: " + tag);
            case 238:
                if ("layout/placeholder_location_0".equals(tag)) {
                    return new RetryPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_location is invalid. Received: " + tag);
            case 239:
                if ("layout/placeholder_offline_0".equals(tag)) {
                    return new ScrollButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for placeholder_offline is invalid. Received: " + tag);
            case 240:
                if ("layout/private_photos_chat_fragment_0".equals(tag)) {
                    return new GridStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for private_photos_chat_fragment is invalid. Received: " + tag);
            case 241:
                if ("layout/profile_stat_bottom_sheet_0".equals(tag)) {
                    return new ProfileStatBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_stat_bottom_sheet is invalid. Received: " + tag);
            case 242:
                if ("layout/profile_stat_checkbox_view_0".equals(tag)) {
                    return new CheckableRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_stat_checkbox_view is invalid. Received: " + tag);
            case 243:
                if ("layout/profile_stat_radio_view_0".equals(tag)) {
                    return new CheckableRowBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_stat_radio_view is invalid. Received: " + tag);
            case 244:
                if ("layout/recent_photos_fragments_0".equals(tag)) {
                    return new EncounterListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recent_photos_fragments is invalid. Received: " + tag);
            case 245:
                if ("layout/select_date_bottomsheet_0".equals(tag)) {
                    return new DatePickerFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for select_date_bottomsheet is invalid. Received: " + tag);
            case 246:
                if ("layout/single_input_bottom_sheet_0".equals(tag)) {
                    return new SettingsFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for single_input_bottom_sheet is invalid. Received: " + tag);
            case 247:
                if ("layout/toggle_input_bottom_sheet_0".equals(tag)) {
                    return new SettingsSwitchItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toggle_input_bottom_sheet is invalid. Received: " + tag);
            case 248:
                if ("layout/toolbar_avatar_0".equals(tag)) {
                    return new ToolbarImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_avatar is invalid. Received: " + tag);
            case 249:
                if ("layout/toolbar_normal_0".equals(tag)) {
                    return new ToolbarBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_normal is invalid. Received: " + tag);
            // Upper edge of the fifth block: (250 - 1) / 50 = 4 keeps 250 here; 251 gives 5.
            case 250:
                if ("layout/toolbar_transparent_0".equals(tag)) {
                    return new ToolbarBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_transparent is invalid. Received: " + tag);
            // Numbers outside 201 to 250 return null.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for internal numbers 251 to 256, the partly filled last block. Block 5
     * could hold numbers up to 300, but layoutCodes stops at 256, so only six cases exist.
     */
    private final ViewDataBinding createBindings251To256(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // Lower edge of the last block: (251 - 1) / 50 = 5 routes 251 here.
            case 251:
                if ("layout/trial_banner_0".equals(tag)) {
                    return new AvatarUrlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trial_banner is invalid. Received: " + tag);
            case 252:
                if ("layout/view_enum_chip_0".equals(tag)) {
                    return new CardBackgroundBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_enum_chip is invalid. Received: " + tag);
            case 253:
                if ("layout/view_enum_icon_chip_0".equals(tag)) {
                    return new SelectorImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_enum_icon_chip is invalid. Received: " + tag);
            case 254:
                if ("layout/view_handkerchief_code_chip_0".equals(tag)) {
                    return new SimpleLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_handkerchief_code_chip is invalid. Received: " + tag);
            case 255:
                if ("layout/view_notification_0".equals(tag)) {
                    return new AppBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_notification is invalid. Received: " + tag);
            // The highest number in layoutCodes: key 2131624412 maps to 256, and (256 - 1) / 50 =
            // 5 sends it here. A view tagged layout/view_row_0 yields EmptyStateBinding.
            case 256:
                if ("layout/view_row_0".equals(tag)) {
                    return new EmptyStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_row is invalid. Received: " + tag);
            // Numbers outside 251 to 256 return null.
            default:
                return null;
        }
    }

    /**
     * Returns four further DataBinderMapper instances, each the DataBinderMapperImpl of another
     * package. The first comes from the androidx data binding base adapters package. The list lets
     * the data binding runtime consult those mappers alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four adds below, so the list is filled without resizing.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        // Each call creates fresh mapper instances and a fresh list; nothing is cached in this
        // class between calls.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cz.kinst.jakub.viewmodelbinding.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter.recyclerview.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves one root view to its binding in three steps. First the layout id is looked up, then
     * the view's tag is required, then the internal number's block picks the helper that checks
     * the tag and constructs the binding. An unknown id returns null, a known id with a null tag
     * throws RuntimeException, and a known id with a wrong tag throws IllegalArgumentException
     * from the helper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so any id not put in the static block,
        // including the ids in the key gaps, yields 0 here.
        int localizedLayoutId = layoutCodes.get(layoutId);
        // Every stored value is at least 1, so this test accepts every real entry and rejects only
        // the 0 that marks an unknown id.
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known, so an unknown layout returns null even
            // when its view has no tag.
            Object tag = view.getTag();
            // For a known layout a missing tag is an error, not a reason to return null; the
            // helpers then see only non-null tags.
            if (tag != null) {
                // Each helper handles one block of 50 internal layout ids.
                int block = (localizedLayoutId - 1) / 50;
                // Worked example: internal number 61 gives (61 - 1) / 50 = 1 and goes to
                // createBindings51To100, while 50 gives 49 / 50 = 0 and stays in
                // createBindings1To50. The branches are tested in block order, so one comparison
                // per earlier block is spent before the right helper is called.
                if (block == 0) {
                    return createBindings1To50(component, view, localizedLayoutId, tag);
                }
                if (block == 1) {
                    return createBindings51To100(component, view, localizedLayoutId, tag);
                }
                if (block == 2) {
                    return createBindings101To150(component, view, localizedLayoutId, tag);
                }
                if (block == 3) {
                    return createBindings151To200(component, view, localizedLayoutId, tag);
                }
                if (block == 4) {
                    return createBindings201To250(component, view, localizedLayoutId, tag);
                }
                // Block 5 covers numbers 251 to 300. A number above 300 would give block 6 or more
                // and return null here unless a matching branch and helper were added.
                if (block != 5) {
                    return null;
                }
                // Block 5 holds the numbers 251 to 256, the last entries of layoutCodes.
                return createBindings251To256(component, view, localizedLayoutId, tag);
            }
            // Reached only for a known layout whose view has a null tag. A non-null tag with the
            // wrong value throws IllegalArgumentException inside a helper instead, so the
            // exception type tells which of the two checks failed.
            throw new RuntimeException("view must have a tag");
        }
        // Unknown layout id: null means this mapper has no binding for it.
        return null;
    }

    /**
     * Array form of getDataBinder. It never constructs a binding: it returns null when the array
     * is null or empty, when the layout id is not in layoutCodes, or when the first view has a
     * tag. It throws RuntimeException only when the layout is known and the first view's tag is
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The four tests short-circuit left to right, so views[0] is read only after the null and
        // empty checks have passed. A null or empty array therefore returns null instead of
        // raising NullPointerException or ArrayIndexOutOfBoundsException. Only the first view's
        // tag is examined; the other views in the array are not read.
        if (views == null || views.length == 0 || layoutCodes.get(layoutId) <= 0 || views[0].getTag() != null) {
            // Covers all four cases listed in the method comment: no array, an empty array, an
            // unknown layout, or a first view that is tagged.
            return null;
        }
        // Reached only for a known layout whose first view has a null tag, the same condition and
        // message as the single-view overload.
        throw new RuntimeException("view must have a tag");
    }
}
