/*
 * Empty marker interface that CameraVideoEditorFragment implements.
 */
package app.camera.editor;

public interface EditorHost
{
}
