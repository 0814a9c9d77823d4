package listeners;

/**
 * What a file list's screen does when a row is opened or its item action runs.
 */
public interface FileClickListener {
    void onFileClick(String filePath, String fileName, int position);

    void onItemAction(int position);
}
