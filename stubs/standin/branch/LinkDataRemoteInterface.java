/*
 * Stand-in for the Branch.io link service, which is outside and can't be reached here. It sits at
 * the SDK's own network boundary (Branch#setBranchRemoteInterface) and answers the SDK's requests
 * on this machine. A Branch long link carries its link data as query parameters; the session
 * answer (v1/install, v1/open) hands them back as the session's link data, so the served SDK
 * passes them to the app's listener and to getLatestReferringParams() as it does for a resolved
 * link. A session without a link gets "+clicked_branch_link": false. Other requests get an empty
 * answer.
 */
package standin.branch;

import android.net.Uri;

import io.branch.referral.network.BranchRemoteInterface;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class LinkDataRemoteInterface extends BranchRemoteInterface {
  private final String identityId = UUID.randomUUID().toString();
  private final String deviceFingerprintId = UUID.randomUUID().toString();

  @Override
  public BranchResponse doRestfulGet(String url) {
    return new BranchResponse("{}", 200);
  }

  @Override
  public BranchResponse doRestfulPost(String url, JSONObject payload) throws BranchRemoteException {
    try {
      JSONObject answer = new JSONObject();
      answer.put("session_id", UUID.randomUUID().toString());
      answer.put("identity_id", identityId);
      answer.put("device_fingerprint_id", deviceFingerprintId);
      answer.put("link", "standin-branch:identity/" + identityId);
      if (url.endsWith("v1/install") || url.endsWith("v1/open")) {
        answer.put("data", linkData(payload.optString("external_intent_uri")).toString());
      }
      return new BranchResponse(answer.toString(), 200);
    } catch (JSONException e) {
      throw new BranchRemoteException(500);
    }
  }

  private static JSONObject linkData(String link) throws JSONException {
    JSONObject data = new JSONObject();
    data.put("+clicked_branch_link", !link.isEmpty());
    if (!link.isEmpty()) {
      Uri uri = Uri.parse(link);
      data.put("~referring_link", link);
      for (String name : uri.getQueryParameterNames()) {
        data.put(name, uri.getQueryParameter(name));
      }
    }
    return data;
  }
}
