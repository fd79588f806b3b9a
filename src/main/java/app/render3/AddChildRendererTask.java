/*
 * Appends one child renderer to a group's child list when run, creating the list on first use so a
 * group can start with none.
 */
package app.render3;

import gl.effect.QueuedRenderer;

import java.util.ArrayList;

public final class AddChildRendererTask implements Runnable {
  public final GroupRenderer group;
  public final Renderer child;

  public AddChildRendererTask(QueuedRenderer container, ExternalTextureRenderer child) {
    this.group = container;
    this.child = child;
  }

  @Override
  public final void run() {
    GroupRenderer target = this.group;
    if (target.children == null) {
      target.children = new ArrayList<>();
    }

    // Duplicates are not checked, so running the same task twice adds the same child twice.
    target.children.add(this.child);
  }
}
