// The mapper the data binding compiler generates for the app: each data-binding layout to its
// *BindingImpl class.
package com.example.postermaker;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.example.postermaker.databinding.DragItemLayoutBindingImpl;
import com.example.postermaker.databinding.LayoutBackgroundPickerTabsBindingImpl;
import com.example.postermaker.databinding.LayoutBorderWidgetBindingImpl;
import com.example.postermaker.databinding.LayoutBottomMenuWidgetBindingImpl;
import com.example.postermaker.databinding.LayoutDraftItemBindingImpl;
import com.example.postermaker.databinding.LayoutFlexItemBindingImpl;
import com.example.postermaker.databinding.LayoutFontItemBindingImpl;
import com.example.postermaker.databinding.LayoutGradientColorWidgetBindingImpl;
import com.example.postermaker.databinding.LayoutShadowWidgetBindingImpl;
import com.example.postermaker.databinding.LayoutTextAlignmentWidgetBindingImpl;
import com.example.postermaker.databinding.LayoutTextGradientWidgetBindingImpl;
import com.example.postermaker.databinding.LayoutTextStyleWidgetBindingImpl;
import com.example.postermaker.databinding.LayoutThumbEditingItemBindingImpl;

import java.util.HashMap;

/**
 * Resolves a binding in two directions. getDataBinder goes from a layout resource id to a small
 * local id, checks the root view's tag, and builds the matching binding. getLayoutId goes from a
 * tag string back to the layout resource id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 13 and none is 0. SparseIntArray.get returns 0 for a missing key, so
   * the check in getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_DRAGITEMLAYOUT = 1;

  private static final int LAYOUT_LAYOUTBACKGROUNDPICKERTABS = 2;

  private static final int LAYOUT_LAYOUTBORDERWIDGET = 3;

  private static final int LAYOUT_LAYOUTBOTTOMMENUWIDGET = 4;

  private static final int LAYOUT_LAYOUTDRAFTITEM = 5;

  private static final int LAYOUT_LAYOUTFLEXITEM = 6;

  private static final int LAYOUT_LAYOUTFONTITEM = 7;

  private static final int LAYOUT_LAYOUTGRADIENTCOLORWIDGET = 8;

  private static final int LAYOUT_LAYOUTSHADOWWIDGET = 9;

  private static final int LAYOUT_LAYOUTTEXTALIGNMENTWIDGET = 10;

  private static final int LAYOUT_LAYOUTTEXTGRADIENTWIDGET = 11;

  private static final int LAYOUT_LAYOUTTEXTSTYLEWIDGET = 12;

  private static final int LAYOUT_LAYOUTTHUMBEDITINGITEM = 13;

  /**
   * This table holds one entry per layout, and the switch in getDataBinder is written against it.
   * A layout given a case there but no put here can never be reached, because its lookup yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.drag_item_layout, LAYOUT_DRAGITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_background_picker_tabs, LAYOUT_LAYOUTBACKGROUNDPICKERTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_border_widget, LAYOUT_LAYOUTBORDERWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_bottom_menu_widget, LAYOUT_LAYOUTBOTTOMMENUWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_draft_item, LAYOUT_LAYOUTDRAFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_flex_item, LAYOUT_LAYOUTFLEXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_font_item, LAYOUT_LAYOUTFONTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_gradient_color_widget, LAYOUT_LAYOUTGRADIENTCOLORWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_shadow_widget, LAYOUT_LAYOUTSHADOWWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_text_alignment_widget, LAYOUT_LAYOUTTEXTALIGNMENTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_text_gradient_widget, LAYOUT_LAYOUTTEXTGRADIENTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_text_style_widget, LAYOUT_LAYOUTTEXTSTYLEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.postermaker.R.layout.layout_thumb_editing_item, LAYOUT_LAYOUTTHUMBEDITINGITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id that is not in the table gives 0, which skips the whole block and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // A null tag throws instead of returning null. A view inflated with a listed layout id but
      // without its tag therefore fails loudly.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout's "_0" form. Any other value throws
      // IllegalArgumentException, and the message carries both the layout name and the tag
      // received.
      switch (localizedLayoutId) {
        case  LAYOUT_DRAGITEMLAYOUT: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw below.
          if ("layout/drag_item_layout_0".equals(tag)) {
            return new DragItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drag_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBACKGROUNDPICKERTABS: {
          if ("layout/layout_background_picker_tabs_0".equals(tag)) {
            return new LayoutBackgroundPickerTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_background_picker_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBORDERWIDGET: {
          if ("layout/layout_border_widget_0".equals(tag)) {
            return new LayoutBorderWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_border_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMMENUWIDGET: {
          if ("layout/layout_bottom_menu_widget_0".equals(tag)) {
            return new LayoutBottomMenuWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_menu_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAFTITEM: {
          if ("layout/layout_draft_item_0".equals(tag)) {
            return new LayoutDraftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_draft_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLEXITEM: {
          if ("layout/layout_flex_item_0".equals(tag)) {
            return new LayoutFlexItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flex_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFONTITEM: {
          if ("layout/layout_font_item_0".equals(tag)) {
            return new LayoutFontItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_font_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGRADIENTCOLORWIDGET: {
          if ("layout/layout_gradient_color_widget_0".equals(tag)) {
            return new LayoutGradientColorWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gradient_color_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHADOWWIDGET: {
          if ("layout/layout_shadow_widget_0".equals(tag)) {
            return new LayoutShadowWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_shadow_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTALIGNMENTWIDGET: {
          if ("layout/layout_text_alignment_widget_0".equals(tag)) {
            return new LayoutTextAlignmentWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_alignment_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTGRADIENTWIDGET: {
          if ("layout/layout_text_gradient_widget_0".equals(tag)) {
            return new LayoutTextGradientWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_gradient_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTSTYLEWIDGET: {
          if ("layout/layout_text_style_widget_0".equals(tag)) {
            return new LayoutTextStyleWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_style_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTHUMBEDITINGITEM: {
          if ("layout/layout_thumb_editing_item_0".equals(tag)) {
            return new LayoutThumbEditingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_thumb_editing_item is invalid. Received: " + tag);
        }
      }
    }
    // This is reached for layout ids missing from the table. Every table value 1 to 13 has a case
    // that returns or throws, so a listed id never gets here.
    return null;
  }

  /**
   * This is the reverse of getDataBinder's tag check, and it returns 0 when there is no match.
   * Android never assigns 0 as a resource id, so callers can use 0 to mean "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated like an unknown tag.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is initialised on first use, so its map is built only when a non-null
    // tag first arrives here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, and null is turned into 0 rather than unboxed, which would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * These keys must match the tag strings in getDataBinder character for character. Changing one
   * side alone breaks the round trip from tag to layout to binding.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/drag_item_layout_0", com.example.postermaker.R.layout.drag_item_layout);
      sKeys.put("layout/layout_background_picker_tabs_0", com.example.postermaker.R.layout.layout_background_picker_tabs);
      sKeys.put("layout/layout_border_widget_0", com.example.postermaker.R.layout.layout_border_widget);
      sKeys.put("layout/layout_bottom_menu_widget_0", com.example.postermaker.R.layout.layout_bottom_menu_widget);
      sKeys.put("layout/layout_draft_item_0", com.example.postermaker.R.layout.layout_draft_item);
      sKeys.put("layout/layout_flex_item_0", com.example.postermaker.R.layout.layout_flex_item);
      sKeys.put("layout/layout_font_item_0", com.example.postermaker.R.layout.layout_font_item);
      sKeys.put("layout/layout_gradient_color_widget_0", com.example.postermaker.R.layout.layout_gradient_color_widget);
      sKeys.put("layout/layout_shadow_widget_0", com.example.postermaker.R.layout.layout_shadow_widget);
      sKeys.put("layout/layout_text_alignment_widget_0", com.example.postermaker.R.layout.layout_text_alignment_widget);
      sKeys.put("layout/layout_text_gradient_widget_0", com.example.postermaker.R.layout.layout_text_gradient_widget);
      sKeys.put("layout/layout_text_style_widget_0", com.example.postermaker.R.layout.layout_text_style_widget);
      sKeys.put("layout/layout_thumb_editing_item_0", com.example.postermaker.R.layout.layout_thumb_editing_item);
    }
  }
}
