package app.listeners2;

/**
 * End icon delegate whose setup removes the end icon's long-click handling.
 */
public final class PasswordToggleEndIconDelegate extends EndIconDelegate {
  public PasswordToggleEndIconDelegate(com.google.android.material.textfield.a_2 textInputLayout) {
    super(textInputLayout);
  }

  @Override
  public final void setUp() {
    // Clears endLayout.v and both long-click hooks on endLayout.p, so no long-press action is
    // left.
    endLayout.v = null;
    endLayout.p.setOnLongClickListener(null);
    PlayerBinding.applyLongClickListener(endLayout.p, null);
  }
}
