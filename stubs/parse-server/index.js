// Stand-in host part: the app's Parse server, the real parse-server on PostgreSQL, configured for what the app does.
// Settings come from the environment; the defaults point at this machine and match the app's env_* string resources.
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

const env = process.env;
const port = Number(env.PARSE_PORT || 1337);
const mount = '/parse';

const server = new ParseServer({
  databaseURI: env.PARSE_DATABASE_URI || 'postgres://parse:parse@localhost:5432/parse',
  appId: env.PARSE_APP_ID || 'vascular',
  clientKey: env.PARSE_CLIENT_KEY || 'vascular-client',
  masterKey: env.PARSE_MASTER_KEY || 'vascular-master',
  serverURL: 'http://localhost:' + port + mount,
  // the app creates its classes from the client: USER_INFO_BEAN, DETECT_RESULT, DAY_DETECT, PUSH_TOKEN, DIAGNOSIS_REPORT
  allowClientClassCreation: true,
  // ParseFile photos of USER_INFO_BEAN and DIAGNOSIS_REPORT, kept on disk
  filesAdapter: new FSFilesAdapter({ filesSubDirectory: '' }),
  fileUpload: { enableForAuthenticatedUser: true },
  auth: {
    hiresearch: {
      module: path.join(__dirname, 'hiresearch-auth.js'),
      bridgeUrl: env.BRIDGE_URL || 'http://localhost:8090/',
    },
  },
  logLevel: env.PARSE_LOG_LEVEL || 'warn',
});

(async () => {
  await server.start();
  const app = express();
  app.use(mount, server.app);
  app.listen(port, 'localhost', () => console.log('parse-server on http://localhost:' + port + mount));
})().catch(e => {
  console.error(e);
  process.exit(1);
});
