/*
 * Maps Android layout resource ids to the view-binding classes for this app's layouts, and maps
 * view tags and binding-variable ids to their names. getDataBinder turns a layout id into a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP, switches on that number, checks the root view's
 * tag against the one expected string for that layout, and builds the matching BindingImpl.
 * getLayoutId runs the other way, from a tag string back to the layout resource id, through the
 * lazily loaded InnerLayoutIdLookup table. convertBrIdToString reads names from InnerBrLookup, and
 * collectDependencies hands back one further mapper for ids this class does not know. All tables
 * are static, filled once in static initialisers, and only read afterwards.
 */
package com.cyvarel.ngbt.android.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.databinding.ContentAppointmentChatBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentAppointmentChatBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentAppointmentSchedulerBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentChangeServerBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentConversationBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentDialogListBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentMessageAttachmentsBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentModulifeOnboardingLastBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentModulifeOnboardingPreviewBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentModulifeOnboardingSingleFeatureBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentModulifeOnboardingThreeFeaturesBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentModulifeOnboardingTrackersBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentNewQuestionBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentOnboardingTilePageBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentOnboardingTourPreviewPageBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentOnboardingTwoTilesPageBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentProgressToProcedureBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentStep1CreateEventBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentStep2CreateEventBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.FragmentStep3CreateEventBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemCalendarFilterCheckBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemCalendarFilterHeaderBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemDialogBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemEditProgramBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemLeverPriorityBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemMediaLibraryPdfBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemMediaLibraryVideoBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemPartlySolidTileBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemProgramCheckboxesBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemProgramGroupBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemProgramProgressBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemServerBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.ItemTileWithCounterBindingImpl;
import com.cyvarel.ngbt.android.app.databinding.LayoutConversationNewMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override either answers from its own static tables or returns null or 0 for an id or tag it
 * does not hold. Adding a layout means touching four places that must agree: a new LAYOUT_
 * constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the first getDataBinder, and a tag
 * entry in InnerLayoutIdLookup whose string equals the literal checked in that case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 34 with no gaps or repeats, and none of them is 0. SparseIntArray.get
   * returns 0 for a key it does not hold, so 0 is what getDataBinder reads as "layout not handled
   * here". A new constant must therefore be positive and must differ from every existing one, or
   * its switch case would clash or never be reached.
   */
  private static final int LAYOUT_CONTENTAPPOINTMENTCHAT = 1;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTCHAT = 2;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTSCHEDULER = 3;

  private static final int LAYOUT_FRAGMENTCHANGESERVER = 4;

  private static final int LAYOUT_FRAGMENTCONVERSATION = 5;

  private static final int LAYOUT_FRAGMENTDIALOGLIST = 6;

  private static final int LAYOUT_FRAGMENTMESSAGEATTACHMENTS = 7;

  private static final int LAYOUT_FRAGMENTMODULIFEONBOARDINGLAST = 8;

  private static final int LAYOUT_FRAGMENTMODULIFEONBOARDINGPREVIEW = 9;

  private static final int LAYOUT_FRAGMENTMODULIFEONBOARDINGSINGLEFEATURE = 10;

  private static final int LAYOUT_FRAGMENTMODULIFEONBOARDINGTHREEFEATURES = 11;

  private static final int LAYOUT_FRAGMENTMODULIFEONBOARDINGTRACKERS = 12;

  private static final int LAYOUT_FRAGMENTNEWQUESTION = 13;

  private static final int LAYOUT_FRAGMENTONBOARDINGTILEPAGE = 14;

  private static final int LAYOUT_FRAGMENTONBOARDINGTOURPREVIEWPAGE = 15;

  private static final int LAYOUT_FRAGMENTONBOARDINGTWOTILESPAGE = 16;

  private static final int LAYOUT_FRAGMENTPROGRESSTOPROCEDURE = 17;

  private static final int LAYOUT_FRAGMENTSTEP1CREATEEVENT = 18;

  private static final int LAYOUT_FRAGMENTSTEP2CREATEEVENT = 19;

  private static final int LAYOUT_FRAGMENTSTEP3CREATEEVENT = 20;

  private static final int LAYOUT_ITEMCALENDARFILTERCHECK = 21;

  private static final int LAYOUT_ITEMCALENDARFILTERHEADER = 22;

  private static final int LAYOUT_ITEMDIALOG = 23;

  private static final int LAYOUT_ITEMEDITPROGRAM = 24;

  private static final int LAYOUT_ITEMLEVERPRIORITY = 25;

  private static final int LAYOUT_ITEMMEDIALIBRARYPDF = 26;

  private static final int LAYOUT_ITEMMEDIALIBRARYVIDEO = 27;

  private static final int LAYOUT_ITEMPARTLYSOLIDTILE = 28;

  private static final int LAYOUT_ITEMPROGRAMCHECKBOXES = 29;

  private static final int LAYOUT_ITEMPROGRAMGROUP = 30;

  private static final int LAYOUT_ITEMPROGRAMPROGRESS = 31;

  private static final int LAYOUT_ITEMSERVER = 32;

  private static final int LAYOUT_ITEMTILEWITHCOUNTER = 33;

  private static final int LAYOUT_LAYOUTCONVERSATIONNEWMESSAGE = 34;

  /**
   * Keyed by R.layout resource id, valued by the LAYOUT_ constants above. The capacity of 34
   * matches the number of puts below, so filling the table needs no resizing. Any int key that was
   * never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // Each resource id appears exactly once, so no later put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_appointment_chat, LAYOUT_CONTENTAPPOINTMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment_chat, LAYOUT_FRAGMENTAPPOINTMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment_scheduler, LAYOUT_FRAGMENTAPPOINTMENTSCHEDULER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_server, LAYOUT_FRAGMENTCHANGESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_list, LAYOUT_FRAGMENTDIALOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_attachments, LAYOUT_FRAGMENTMESSAGEATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modulife_onboarding_last, LAYOUT_FRAGMENTMODULIFEONBOARDINGLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modulife_onboarding_preview, LAYOUT_FRAGMENTMODULIFEONBOARDINGPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modulife_onboarding_single_feature, LAYOUT_FRAGMENTMODULIFEONBOARDINGSINGLEFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modulife_onboarding_three_features, LAYOUT_FRAGMENTMODULIFEONBOARDINGTHREEFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modulife_onboarding_trackers, LAYOUT_FRAGMENTMODULIFEONBOARDINGTRACKERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_question, LAYOUT_FRAGMENTNEWQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_tile_page, LAYOUT_FRAGMENTONBOARDINGTILEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_tour_preview_page, LAYOUT_FRAGMENTONBOARDINGTOURPREVIEWPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_two_tiles_page, LAYOUT_FRAGMENTONBOARDINGTWOTILESPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_to_procedure, LAYOUT_FRAGMENTPROGRESSTOPROCEDURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step1_create_event, LAYOUT_FRAGMENTSTEP1CREATEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step2_create_event, LAYOUT_FRAGMENTSTEP2CREATEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step3_create_event, LAYOUT_FRAGMENTSTEP3CREATEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_filter_check, LAYOUT_ITEMCALENDARFILTERCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_filter_header, LAYOUT_ITEMCALENDARFILTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog, LAYOUT_ITEMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_program, LAYOUT_ITEMEDITPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lever_priority, LAYOUT_ITEMLEVERPRIORITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_library_pdf, LAYOUT_ITEMMEDIALIBRARYPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_library_video, LAYOUT_ITEMMEDIALIBRARYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partly_solid_tile, LAYOUT_ITEMPARTLYSOLIDTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program_checkboxes, LAYOUT_ITEMPROGRAMCHECKBOXES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program_group, LAYOUT_ITEMPROGRAMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program_progress, LAYOUT_ITEMPROGRAMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_server, LAYOUT_ITEMSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tile_with_counter, LAYOUT_ITEMTILEWITHCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_conversation_new_message, LAYOUT_LAYOUTCONVERSATIONNEWMESSAGE);
  }

  /**
   * Needs a root view whose tag was set to the expected layout string. A layout id missing from
   * INTERNAL_LAYOUT_ID_LOOKUP returns null with no check on the view. A known id with a null tag
   * throws RuntimeException. A known id with the wrong tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Turns the large, sparse resource id into the dense 1..34 range, so the switch can use small
    // integer cases instead of resource ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Guards against the 0 that SparseIntArray returns for an unknown key. Without this check, an
    // unrelated layout id would reach the switch, match no case, and fall out to return null only
    // after the tag check had already thrown for an untagged view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views from other layouts are never
      // required to carry a tag.
      final Object tag = view.getTag();
      // A null tag cannot match any expected string, so it is rejected up front with one message
      // instead of a per-layout one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every LAYOUT_ constant has its own case, and every case either returns a new binding or
      // throws. Control leaves the switch only when localizedLayoutId matches no case, which the
      // table never produces.
      switch(localizedLayoutId) {
        case  LAYOUT_CONTENTAPPOINTMENTCHAT: {
          // The literal is placed on the left of equals, so a tag that is not a String, such as an
          // Integer, just compares false instead of failing. Example: layout
          // content_appointment_chat maps to 1, and a tag of "layout/content_appointment_chat_0"
          // builds ContentAppointmentChatBindingImpl. A tag of "layout/content_appointment_chat_1"
          // reaches the throw below.
          if ("layout/content_appointment_chat_0".equals(tag)) {
            return new ContentAppointmentChatBindingImpl(component, view);
          }
          // The received tag is put into the message so that a mismatch, such as a view inflated
          // from a different layout, can be traced from the exception alone.
          throw new IllegalArgumentException("The tag for content_appointment_chat is invalid. Received: " + tag);
        }
        // Same pattern as the case above: one exact tag string is accepted, and anything else is
        // rejected with that layout's name in the message.
        case  LAYOUT_FRAGMENTAPPOINTMENTCHAT: {
          if ("layout/fragment_appointment_chat_0".equals(tag)) {
            return new FragmentAppointmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPOINTMENTSCHEDULER: {
          if ("layout/fragment_appointment_scheduler_0".equals(tag)) {
            return new FragmentAppointmentSchedulerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_scheduler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGESERVER: {
          if ("layout/fragment_change_server_0".equals(tag)) {
            return new FragmentChangeServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_server is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATION: {
          if ("layout/fragment_conversation_0".equals(tag)) {
            return new FragmentConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGLIST: {
          if ("layout/fragment_dialog_list_0".equals(tag)) {
            return new FragmentDialogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEATTACHMENTS: {
          if ("layout/fragment_message_attachments_0".equals(tag)) {
            return new FragmentMessageAttachmentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_attachments is invalid. Received: " + tag);
        }
        // The four onboarding cases with the modulife prefix differ only in their tag strings and
        // binding classes. Each tag must match its layout name exactly, including the _0 suffix.
        case  LAYOUT_FRAGMENTMODULIFEONBOARDINGLAST: {
          if ("layout/fragment_modulife_onboarding_last_0".equals(tag)) {
            return new FragmentModulifeOnboardingLastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modulife_onboarding_last is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODULIFEONBOARDINGPREVIEW: {
          if ("layout/fragment_modulife_onboarding_preview_0".equals(tag)) {
            return new FragmentModulifeOnboardingPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modulife_onboarding_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODULIFEONBOARDINGSINGLEFEATURE: {
          if ("layout/fragment_modulife_onboarding_single_feature_0".equals(tag)) {
            return new FragmentModulifeOnboardingSingleFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modulife_onboarding_single_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODULIFEONBOARDINGTHREEFEATURES: {
          if ("layout/fragment_modulife_onboarding_three_features_0".equals(tag)) {
            return new FragmentModulifeOnboardingThreeFeaturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modulife_onboarding_three_features is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODULIFEONBOARDINGTRACKERS: {
          if ("layout/fragment_modulife_onboarding_trackers_0".equals(tag)) {
            return new FragmentModulifeOnboardingTrackersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modulife_onboarding_trackers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWQUESTION: {
          if ("layout/fragment_new_question_0".equals(tag)) {
            return new FragmentNewQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGTILEPAGE: {
          if ("layout/fragment_onboarding_tile_page_0".equals(tag)) {
            return new FragmentOnboardingTilePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_tile_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGTOURPREVIEWPAGE: {
          if ("layout/fragment_onboarding_tour_preview_page_0".equals(tag)) {
            return new FragmentOnboardingTourPreviewPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_tour_preview_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGTWOTILESPAGE: {
          if ("layout/fragment_onboarding_two_tiles_page_0".equals(tag)) {
            return new FragmentOnboardingTwoTilesPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_two_tiles_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRESSTOPROCEDURE: {
          if ("layout/fragment_progress_to_procedure_0".equals(tag)) {
            return new FragmentProgressToProcedureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress_to_procedure is invalid. Received: " + tag);
        }
        // The three step-create-event layouts each have their own case and binding class. A view
        // tagged for step 1 but passed with the step 2 layout id throws here rather than being
        // bound to the wrong class.
        case  LAYOUT_FRAGMENTSTEP1CREATEEVENT: {
          if ("layout/fragment_step1_create_event_0".equals(tag)) {
            return new FragmentStep1CreateEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step1_create_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTEP2CREATEEVENT: {
          if ("layout/fragment_step2_create_event_0".equals(tag)) {
            return new FragmentStep2CreateEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step2_create_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTEP3CREATEEVENT: {
          if ("layout/fragment_step3_create_event_0".equals(tag)) {
            return new FragmentStep3CreateEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step3_create_event is invalid. Received: " + tag);
        }
        // Item layouts follow the same rule as fragment layouts: the layout id picks the case, and
        // the tag must confirm it.
        case  LAYOUT_ITEMCALENDARFILTERCHECK: {
          if ("layout/item_calendar_filter_check_0".equals(tag)) {
            return new ItemCalendarFilterCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_filter_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDARFILTERHEADER: {
          if ("layout/item_calendar_filter_header_0".equals(tag)) {
            return new ItemCalendarFilterHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_filter_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOG: {
          if ("layout/item_dialog_0".equals(tag)) {
            return new ItemDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITPROGRAM: {
          if ("layout/item_edit_program_0".equals(tag)) {
            return new ItemEditProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_program is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEVERPRIORITY: {
          if ("layout/item_lever_priority_0".equals(tag)) {
            return new ItemLeverPriorityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lever_priority is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIALIBRARYPDF: {
          if ("layout/item_media_library_pdf_0".equals(tag)) {
            return new ItemMediaLibraryPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_library_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIALIBRARYVIDEO: {
          if ("layout/item_media_library_video_0".equals(tag)) {
            return new ItemMediaLibraryVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_library_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARTLYSOLIDTILE: {
          if ("layout/item_partly_solid_tile_0".equals(tag)) {
            return new ItemPartlySolidTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_partly_solid_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRAMCHECKBOXES: {
          if ("layout/item_program_checkboxes_0".equals(tag)) {
            return new ItemProgramCheckboxesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_program_checkboxes is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRAMGROUP: {
          if ("layout/item_program_group_0".equals(tag)) {
            return new ItemProgramGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_program_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRAMPROGRESS: {
          if ("layout/item_program_progress_0".equals(tag)) {
            return new ItemProgramProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_program_progress is invalid. Received: " + tag);
        }
        // Example: R.layout.item_server looks up to 32, the tag "layout/item_server_0" matches,
        // and an ItemServerBindingImpl is built over the given component and view.
        case  LAYOUT_ITEMSERVER: {
          if ("layout/item_server_0".equals(tag)) {
            return new ItemServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTILEWITHCOUNTER: {
          if ("layout/item_tile_with_counter_0".equals(tag)) {
            return new ItemTileWithCounterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tile_with_counter is invalid. Received: " + tag);
        }
        // Last local id, 34. It matches the capacity given to both lookup tables.
        case  LAYOUT_LAYOUTCONVERSATIONNEWMESSAGE: {
          if ("layout/layout_conversation_new_message_0".equals(tag)) {
            return new LayoutConversationNewMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_conversation_new_message is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning the layout is not in this mapper's table.
    // The null tells the caller that this mapper built nothing for the id.
    return null;
  }

  /**
   * Variant for a layout whose root is made of several views. No layout here has a branch for it,
   * so for every input this method returns null or throws for a missing tag. It never builds a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same dense-id lookup as the single-view method, with 0 again meaning the layout is not
    // handled.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It turns a tag string into the R.layout id, and
   * returns 0 for a null or unknown tag. Example: "layout/item_dialog_0" returns
   * R.layout.item_dialog, while "layout/item_dialog_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so that a null tag returns 0 straight away instead of being passed as a key to
    // the HashMap.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here is what first loads that nested class and runs its static
    // block. Under Java class-initialisation rules, the tag map is not built until the first
    // getLayoutId call.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing the Integer, so a missing key gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding-variable id. A known id such as 5 returns "item". An id with no
   * entry, such as 13, returns null, because SparseArray.get gives null for a missing key, and
   * that null is passed straight through.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here loads InnerBrLookup and runs its static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call. It holds the base-adapters DataBinderMapperImpl,
   * a separate class from this one despite the shared simple name, so layouts and ids from that
   * library can be resolved too.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because this class has the same simple name,
    // DataBinderMapperImpl, and an import would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds 13 names for ids 0 through 12. These are the only ids for which convertBrIdToString
   * returns a non-null value.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 13 equals the number of puts in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 is mapped to "_all", and ids 1 through 12 follow in alphabetical order of their
      // names.
      sKeys.put(0, "_all");
      sKeys.put(1, "entity");
      sKeys.put(2, "firstItem");
      sKeys.put(3, "firstTileInfo");
      sKeys.put(4, "hasAccessToAnswer");
      sKeys.put(5, "item");
      sKeys.put(6, "itemClickListener");
      sKeys.put(7, "model");
      sKeys.put(8, "position");
      sKeys.put(9, "recipientItems");
      sKeys.put(10, "secondItem");
      sKeys.put(11, "secondTileInfo");
      sKeys.put(12, "tileInfo");
    }
  }

  /**
   * Keeps the tag-to-layout map in its own nested class, so the map is built only when getLayoutId
   * first needs it and not when the outer class is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the same tag strings that the switch in getDataBinder accepts, valued by R.layout
     * ids. Both tables have 34 entries, one per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key must equal, character for character, the literal tested in the matching
      // getDataBinder case. If the two drift apart, getLayoutId and getDataBinder would disagree
      // about the same view.
      sKeys.put("layout/content_appointment_chat_0", com.cyvarel.ngbt.android.app.R.layout.content_appointment_chat);
      sKeys.put("layout/fragment_appointment_chat_0", com.cyvarel.ngbt.android.app.R.layout.fragment_appointment_chat);
      sKeys.put("layout/fragment_appointment_scheduler_0", com.cyvarel.ngbt.android.app.R.layout.fragment_appointment_scheduler);
      sKeys.put("layout/fragment_change_server_0", com.cyvarel.ngbt.android.app.R.layout.fragment_change_server);
      sKeys.put("layout/fragment_conversation_0", com.cyvarel.ngbt.android.app.R.layout.fragment_conversation);
      sKeys.put("layout/fragment_dialog_list_0", com.cyvarel.ngbt.android.app.R.layout.fragment_dialog_list);
      sKeys.put("layout/fragment_message_attachments_0", com.cyvarel.ngbt.android.app.R.layout.fragment_message_attachments);
      sKeys.put("layout/fragment_modulife_onboarding_last_0", com.cyvarel.ngbt.android.app.R.layout.fragment_modulife_onboarding_last);
      sKeys.put("layout/fragment_modulife_onboarding_preview_0", com.cyvarel.ngbt.android.app.R.layout.fragment_modulife_onboarding_preview);
      sKeys.put("layout/fragment_modulife_onboarding_single_feature_0", com.cyvarel.ngbt.android.app.R.layout.fragment_modulife_onboarding_single_feature);
      sKeys.put("layout/fragment_modulife_onboarding_three_features_0", com.cyvarel.ngbt.android.app.R.layout.fragment_modulife_onboarding_three_features);
      sKeys.put("layout/fragment_modulife_onboarding_trackers_0", com.cyvarel.ngbt.android.app.R.layout.fragment_modulife_onboarding_trackers);
      sKeys.put("layout/fragment_new_question_0", com.cyvarel.ngbt.android.app.R.layout.fragment_new_question);
      sKeys.put("layout/fragment_onboarding_tile_page_0", com.cyvarel.ngbt.android.app.R.layout.fragment_onboarding_tile_page);
      sKeys.put("layout/fragment_onboarding_tour_preview_page_0", com.cyvarel.ngbt.android.app.R.layout.fragment_onboarding_tour_preview_page);
      sKeys.put("layout/fragment_onboarding_two_tiles_page_0", com.cyvarel.ngbt.android.app.R.layout.fragment_onboarding_two_tiles_page);
      sKeys.put("layout/fragment_progress_to_procedure_0", com.cyvarel.ngbt.android.app.R.layout.fragment_progress_to_procedure);
      sKeys.put("layout/fragment_step1_create_event_0", com.cyvarel.ngbt.android.app.R.layout.fragment_step1_create_event);
      sKeys.put("layout/fragment_step2_create_event_0", com.cyvarel.ngbt.android.app.R.layout.fragment_step2_create_event);
      sKeys.put("layout/fragment_step3_create_event_0", com.cyvarel.ngbt.android.app.R.layout.fragment_step3_create_event);
      sKeys.put("layout/item_calendar_filter_check_0", com.cyvarel.ngbt.android.app.R.layout.item_calendar_filter_check);
      sKeys.put("layout/item_calendar_filter_header_0", com.cyvarel.ngbt.android.app.R.layout.item_calendar_filter_header);
      sKeys.put("layout/item_dialog_0", com.cyvarel.ngbt.android.app.R.layout.item_dialog);
      sKeys.put("layout/item_edit_program_0", com.cyvarel.ngbt.android.app.R.layout.item_edit_program);
      sKeys.put("layout/item_lever_priority_0", com.cyvarel.ngbt.android.app.R.layout.item_lever_priority);
      sKeys.put("layout/item_media_library_pdf_0", com.cyvarel.ngbt.android.app.R.layout.item_media_library_pdf);
      sKeys.put("layout/item_media_library_video_0", com.cyvarel.ngbt.android.app.R.layout.item_media_library_video);
      sKeys.put("layout/item_partly_solid_tile_0", com.cyvarel.ngbt.android.app.R.layout.item_partly_solid_tile);
      sKeys.put("layout/item_program_checkboxes_0", com.cyvarel.ngbt.android.app.R.layout.item_program_checkboxes);
      sKeys.put("layout/item_program_group_0", com.cyvarel.ngbt.android.app.R.layout.item_program_group);
      sKeys.put("layout/item_program_progress_0", com.cyvarel.ngbt.android.app.R.layout.item_program_progress);
      sKeys.put("layout/item_server_0", com.cyvarel.ngbt.android.app.R.layout.item_server);
      sKeys.put("layout/item_tile_with_counter_0", com.cyvarel.ngbt.android.app.R.layout.item_tile_with_counter);
      // Last of the 34 entries. Its key matches the tag checked for local id 34,
      // LAYOUT_LAYOUTCONVERSATIONNEWMESSAGE.
      sKeys.put("layout/layout_conversation_new_message_0", com.cyvarel.ngbt.android.app.R.layout.layout_conversation_new_message);
    }
  }
}
