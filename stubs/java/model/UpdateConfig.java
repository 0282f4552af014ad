// Stand-in for UpdateAppUtils' update settings (not served).
package model;

/** Stand-in for UpdateAppUtils' update settings (not served): forced update, shown every time. */
public class UpdateConfig {
  public boolean force;
  public boolean alwaysShow = true;

  /** An update the user cannot decline. */
  public UpdateConfig setForce(boolean force) {
    this.force = force;
    return this;
  }

  /** Whether the dialog shows again for a version it has shown before. */
  public UpdateConfig setAlwaysShow(boolean alwaysShow) {
    this.alwaysShow = alwaysShow;
    return this;
  }
}
