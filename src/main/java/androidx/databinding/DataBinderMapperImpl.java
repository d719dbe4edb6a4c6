package androidx.databinding;

import android.view.View;

import com.ixtazo.airpods.CommentActivityDataBindingImpl;
import com.ixtazo.airpods.R;

/**
 * The app's binder mapper, as the data-binding compiler would generate it: one binding per layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
    if (layoutId == R.layout.activity_comment) {
      return new CommentActivityDataBindingImpl(bindingComponent, view);
    }
    return null;
  }
}
