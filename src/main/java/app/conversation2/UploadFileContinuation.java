/*
 * Carries the remote uploadFile call across its suspensions. It keeps the file data and request,
 * the upload payload and metadata, the MIME type, name, URL, status, creation time and the
 * resulting Message. invokeSuspend stores the delivered value, flags label and resumes through
 * uploadAndSendMessage, passing nine nulls and this frame.
 */
package app.conversation2;

import app.message.FileUpload;
import app.message.Message;
import java.time.LocalDateTime;
import java.io.IOException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRemoteDataSource.kt",
        l = {360, 361, 382},
        i = {},
        s = {},
        n = {},
        m = "uploadFile",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRemoteDataSource")
public final class UploadFileContinuation extends ContinuationImpl {
  public Object uploadMetadata;

  public Object result;

  public int label;

  public Object uploadPayload;

  public String mimeType;

  public final ConversationRepository remoteDataSource;

  public Message uploadResult;

  public Object fileData;

  public Object fileRequest;

  // Typed as the nested FileUpload.Status, so only that type can be kept for the resumed step.
  public FileUpload.Status fileStatus;

  public String fileName;

  public String fileUrl;

  // LocalDateTime holds no zone or offset, so this is a local wall-clock time.
  public LocalDateTime createdAt;

  public UploadFileContinuation(ConversationRepository remoteDataSource, ContinuationImpl completion) {
    super(completion);
    this.remoteDataSource = remoteDataSource;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.remoteDataSource.uploadAndSendMessage(null, null, null, null, null, null, null, null, null, this);
  }
}
