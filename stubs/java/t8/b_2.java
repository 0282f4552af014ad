// Stand-in for UpdateAppUtils' update settings (not served).
package t8;

/** Stand-in for UpdateAppUtils' update settings (not served): forced update, shown every time. */
public class b_2 {
  public boolean force;
  public boolean alwaysShow = true;

  /** An update the user cannot decline. */
  public b_2 p(boolean force) {
    this.force = force;
    return this;
  }

  /** Whether the dialog shows again for a version it has shown before. */
  public b_2 o(boolean alwaysShow) {
    this.alwaysShow = alwaysShow;
    return this;
  }
}
