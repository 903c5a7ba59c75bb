// Stand-in host part: the auth adapter of the app's Parse login provider "hiresearch".
// The app logs in with authData {id: healthCode, bridgeSession: sessionToken} (manager.ParseLoginManager).
// The login is accepted only when the Bridge (its stand-in, at options.bridgeUrl) reads the signed-in
// participant of that session, sent in the Bridge-Session header, and that participant's healthCode is id.
const Parse = require('parse/node').Parse;

const PARTICIPANT_PATH = 'bridgeservice/v1/user/info';

async function validateAuthData(authData, options) {
  if (!authData || !authData.id || !authData.bridgeSession) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'hiresearch auth needs id and bridgeSession');
  }
  const base = options.bridgeUrl.endsWith('/') ? options.bridgeUrl : options.bridgeUrl + '/';
  let res;
  try {
    res = await fetch(base + PARTICIPANT_PATH, { headers: { 'Bridge-Session': authData.bridgeSession, Accept: 'application/json' } });
  } catch (e) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Bridge not reached: ' + e.message);
  }
  const body = res.ok ? await res.json().catch(() => null) : null;
  const participant = body && (body.data || body);
  if (!participant || participant.healthCode !== authData.id) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'hiresearch auth is invalid for this user.');
  }
}

function validateAppId() {
  return Promise.resolve();
}

module.exports = { validateAuthData, validateAppId };
