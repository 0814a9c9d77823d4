package model;

/**
 * A listed file: its name and its full path.
 */
public class FileEntry {
    public String name;
    public String path;

    public FileEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
