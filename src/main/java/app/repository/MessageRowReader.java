/*
 * Turns rows of a message cursor into MessageEntity objects. The constructor resolves each
 * column's index once and throws if the cursor lacks any of the named columns. A reader must
 * therefore be built for the cursor it reads, or for one with the same columns. read maps the
 * current row, building the nested association and flag details. createdBy gives just the author
 * key, which the participant lookups collect before full rows are read.
 */
package app.repository;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import app.chat.data.AssociationEntity;
import app.chat.data.AttachmentListParser;
import app.chat.data.FlagDetailsEntity;
import app.chat.data.MessageEntity;

/**
 * Reads MessageEntity rows from a cursor over `SELECT * FROM MessageEntity ...`, the row mapping
 * Room writes into each query of the message DAO. Column indexes are looked up by name once per
 * cursor.
 */
public final class MessageRowReader {
    /**
     * Turns the attachments column into the entity's attachment value; it receives null when the
     * column is NULL.
     */
    private final AttachmentListParser converter;
    private final int id;
    private final int messageId;
    private final int backendId;
    private final int chatThreadId;
    private final int content;
    private final int createdAt;
    private final int attachments;
    private final int status;
    private final int createdBy;
    private final int flagged;
    private final int flagId;
    private final int associationId;
    private final int title;
    private final int associationType;
    private final int flagStatus;
    private final int messageFlagId;
    private final int resolvedAt;
    private final int resolutionType;

    public MessageRowReader(Cursor cursor, AttachmentListParser converter) {
        this.converter = converter;
        id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        messageId = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
        backendId = CursorUtil.getColumnIndexOrThrow(cursor, "backendId");
        chatThreadId = CursorUtil.getColumnIndexOrThrow(cursor, "chat_thread_id");
        content = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        attachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
        status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        createdBy = CursorUtil.getColumnIndexOrThrow(cursor, "created_by");
        flagged = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
        flagId = CursorUtil.getColumnIndexOrThrow(cursor, "flag_id");
        associationId = CursorUtil.getColumnIndexOrThrow(cursor, "association_id");
        title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        associationType = CursorUtil.getColumnIndexOrThrow(cursor, "association_type");
        flagStatus = CursorUtil.getColumnIndexOrThrow(cursor, "flag_status");
        messageFlagId = CursorUtil.getColumnIndexOrThrow(cursor, "message_flag_id");
        resolvedAt = CursorUtil.getColumnIndexOrThrow(cursor, "resolved_at");
        resolutionType = CursorUtil.getColumnIndexOrThrow(cursor, "resolution_type");
    }

    /** The created_by value of the current row, the key of its participant. */
    public String createdBy(Cursor cursor) {
        // Unlike text, a NULL column stays null here, so rows without an author add no key to a
        // participant map.
        return cursor.isNull(createdBy) ? null : cursor.getString(createdBy);
    }

    /** Maps the current row; the flag details are null when all four of their columns are. */
    public MessageEntity read(Cursor cursor) {
        // The association is always built; with all three of its columns NULL, it holds three
        // empty strings.
        final AssociationEntity _association = new AssociationEntity(text(cursor, associationId),
                text(cursor, title), text(cursor, associationType));
        final FlagDetailsEntity _flagDetails;
        // If any one of the four columns is non-null, the details are built and the rest read as
        // empty strings. For example, a row with only flag_status set gives three empty fields.
        if (cursor.isNull(flagStatus) && cursor.isNull(messageFlagId) && cursor.isNull(resolvedAt)
                && cursor.isNull(resolutionType)) {
            _flagDetails = null;
        } else {
            _flagDetails = new FlagDetailsEntity(text(cursor, flagStatus), text(cursor, messageFlagId),
                    text(cursor, resolvedAt), text(cursor, resolutionType));
        }
        // flagged is true for any non-zero integer. created_by is read again through text, so a
        // NULL author becomes an empty string in the entity, even though createdBy returns null.
        return new MessageEntity(cursor.getLong(id), text(cursor, messageId), text(cursor, backendId),
                text(cursor, chatThreadId), text(cursor, content), text(cursor, createdAt),
                converter.parseAttachments(cursor.isNull(attachments) ? null : cursor.getString(attachments)),
                _association, cursor.getInt(status), text(cursor, createdBy), cursor.getInt(flagged) != 0,
                text(cursor, flagId), _flagDetails);
    }

    // The entity's text fields are non-null, so a NULL column reads as an empty string.
    private static String text(Cursor cursor, int index) {
        // The cursor must already sit on a row, and index must be one of the resolved column
        // indexes.
        return cursor.isNull(index) ? "" : cursor.getString(index);
    }
}
